/*
 * Registers the /image command for permission level 2 and turns a picture into placed blocks. Each
 * optional trailing argument has its own handler that fills the missing values with defaults and
 * calls execute. execute requires a player sender, takes the start position from explicit
 * coordinates or the block in view, and resolves the facing. generateImage loads the picture from
 * a URL or local file, shrinks it to fit, and sets one block per visible pixel, choosing each
 * block through ColorMatcher.
 */
package io.github.elsanor.imagetoblockmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ImageCommands {

    @SubscribeEvent
    public static void onCommandRegister(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Arguments nest, so one can be given only if all earlier ones are; missing scales default
        // to 64, direction to AUTO, and flat to false or null, both of which generateImage treats
        // as upright.
        dispatcher.register(Commands.literal("image")
                        .requires(src -> src.hasPermission(2))
                        .then(Commands.argument("path", StringArgumentType.string())
                                .executes(ctx -> execute(ctx, 64,64, "AUTO",false,null))
                        .then(Commands.argument("scaleX", IntegerArgumentType.integer())
                                .executes(ctx -> execute(ctx, IntegerArgumentType.getInteger(ctx, "scaleX"), 64,  "AUTO",null,null))
                        .then(Commands.argument("scaleY", IntegerArgumentType.integer())
                                .executes(ctx -> execute(ctx, IntegerArgumentType.getInteger(ctx, "scaleX"), IntegerArgumentType.getInteger(ctx, "scaleY"),  "AUTO",null,null))
                        .then(Commands.argument("direction", StringArgumentType.string())
                                .executes(ctx -> execute(ctx, IntegerArgumentType.getInteger(ctx, "scaleX"), IntegerArgumentType.getInteger(ctx, "scaleY"),  StringArgumentType.getString(ctx, "direction"),null,null))
                        .then(Commands.argument("flat", BoolArgumentType.bool())
                                .executes(ctx -> execute(ctx, IntegerArgumentType.getInteger(ctx, "scaleX"), IntegerArgumentType.getInteger(ctx, "scaleY"),  StringArgumentType.getString(ctx, "direction"),BoolArgumentType.getBool(ctx, "flat"),null))
                        .then(Commands.argument("x", IntegerArgumentType.integer()).then(Commands.argument("y", IntegerArgumentType.integer()).then(Commands.argument("z", IntegerArgumentType.integer())
                                .executes(ctx -> {
                                    int x = IntegerArgumentType.getInteger(ctx, "x");
                                    int y = IntegerArgumentType.getInteger(ctx, "y");
                                    int z = IntegerArgumentType.getInteger(ctx, "z");
                                    BlockPos pos = new BlockPos(x, y, z);
                                    return execute(ctx, IntegerArgumentType.getInteger(ctx, "scaleX"), IntegerArgumentType.getInteger(ctx, "scaleY"),  StringArgumentType.getString(ctx, "direction"),BoolArgumentType.getBool(ctx, "flat"),pos);
                                })))))))))
        );
    }

    private static int execute(CommandContext<CommandSourceStack> ctx,int scaleX,int scaleY,String dirStr,Boolean flat,BlockPos customPos) {

        CommandSourceStack source = ctx.getSource();

        // Console and command-block senders are rejected, since the player's eyes and facing are
        // needed below.
        if (!(source.getEntity() instanceof ServerPlayer player)) {
            source.sendFailure(Component.literal("Only player can use this command"));
            return 0;
        }
        String path = StringArgumentType.getString(ctx, "path");
        ServerLevel level = ctx.getSource().getLevel();
        BlockPos startPos;

        if(customPos == null){
            // Casts a 100-block ray from the eyes along the view, stopping at block outlines and
            // passing through fluids.
            BlockHitResult hit = level.clip(new ClipContext(
                    player.getEyePosition(),
                    player.getEyePosition().add(player.getLookAngle().scale(100)),
                    ClipContext.Block.OUTLINE,
                    ClipContext.Fluid.NONE,
                    player
            ));
            // Steps off the hit face so the image starts in front of the targeted block instead of
            // replacing it; hitting the top of a block at (0,64,0) gives (0,65,0).
            startPos = hit.getBlockPos().relative(hit.getDirection());
            }else {
            startPos = customPos;
        }


        // AUTO, null or an unknown name falls back to the player's horizontal facing.
        Direction direction = parseDirection(dirStr,player.getDirection());


        source.sendSuccess(() -> Component.literal("Generating: " + path), true);
        if (generateImage(path, level, startPos, scaleX,scaleY, flat, direction)) return 1;
        source.sendFailure(Component.literal("Generation failed: " + path));
        return 0;
    }

    private static boolean generateImage(String path, ServerLevel level, BlockPos startPos, int scaleX,int scaleY, Boolean flat,Direction dir) {
        try {

            BufferedImage img = loadImage(path);
            if (img == null) return false;

            int width = img.getWidth();
            int height = img.getHeight();

            int maxSize = Math.max(scaleY,scaleX); // настроить масштаб изображения
            double scale = 1.0;

            // Only the larger scale is used, as the side of a square the image must fit in with
            // its aspect ratio kept; a 200x100 image with scales 64 and 32 gives scale 0.32 and
            // 64x32. Smaller images are never enlarged.
            if (width > maxSize || height > maxSize) {
                scale = Math.min((double) maxSize / width,(double) maxSize / height);
                // Truncating casts can give a zero side for a very thin image, which makes the
                // BufferedImage constructor throw and the method return false.
                int newWidth = (int)(width * scale);
                int newHeight = (int)(height * scale);
                BufferedImage scaled = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g2d = scaled.createGraphics();
                g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g2d.drawImage(img, 0, 0, newWidth, newHeight, null);
                g2d.dispose();
                img = scaled;
                width = newWidth;
                height = newHeight;
            }

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {

                    // Rows are read bottom to top, so the image's last row lands at offset 0 and
                    // the picture stands upright when built upward.
                    int rgb = img.getRGB(x, height - 1 - y);
                    Color pixel = new Color(rgb, true);

                    // Pixels with alpha below 16 place nothing and leave any existing block in
                    // place.
                    if (pixel.getAlpha() < 16) continue;

                    Block block = ColorMatcher.getClosestBlockColor(pixel);
                    if (block == null) continue;
                    BlockPos placePos;
                    if(Boolean.TRUE.equals(flat)){
                        // Flat mode lays the image at startPos height; NORTH puts columns along +X
                        // and rows along -Z. UP and DOWN, which valueOf also accepts, use the
                        // default layout.
                        switch (dir){
                            case NORTH -> placePos = startPos.offset(x,0,-y);
                            case SOUTH -> placePos = startPos.offset(-x,0,y);
                            case WEST -> placePos = startPos.offset(-y,0,-x);
                            case EAST -> placePos = startPos.offset(y,0,x);
                            default -> placePos = startPos.offset(x, 0, y);
                        }
                    }else {
                        // Upright mode builds a wall rising in +Y, with columns along +X for
                        // NORTH, -X for SOUTH, -Z for WEST and +Z for EAST.
                        switch (dir){
                            case NORTH -> placePos = startPos.offset(x,y,0);
                            case SOUTH -> placePos = startPos.offset(-x,y,0);
                            case WEST -> placePos = startPos.offset(0,y,-x);
                            case EAST -> placePos = startPos.offset(0,y,x);
                            default -> placePos = startPos.offset(x, y, 0);
                        }
                    }

                    // UPDATE_ALL notifies neighbours and sends the change to clients; a 64x64
                    // image can mean 4096 placements in one command run.
                    level.setBlock(placePos, block.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
            return true;
        } catch (Exception e) {
            // Any failure, including a network or decode error, is printed to standard error and
            // reported as false.
            e.printStackTrace();
        }
        return false;
    }

    private static BufferedImage loadImage(String path) throws Exception {
        // Anything other than a web address is treated as a file path relative to the server
        // process's working directory.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return ImageIO.read(new URL(path));
        } else {
            File file = new File(path);
            // A missing file and an undecodable image both yield null, which generateImage turns
            // into a failure message.
            if (!file.exists()) return null;
            return ImageIO.read(file);
        }
    }

    private static Direction parseDirection(String dirStr,Direction fallback) {
        try {
            if(dirStr == null || dirStr.equalsIgnoreCase("AUTO")){
                return fallback;
            }
            // Locale.ROOT keeps upper-casing independent of the server's default locale; names
            // that are not Direction constants throw and fall back below.
            return Direction.valueOf(dirStr.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}

/*
 * Builds a client-side table of one average color per block, read from each block's texture at
 * textures/block/<path>.png. generateColors walks the block registry and fills the shared static
 * map, and getBlockColors returns that same map, so it is empty until generateColors has run. The
 * single-block and single-texture lookups reuse the pixel-averaging routine without touching the
 * map.
 */
package io.github.elsanor.imagetoblockmod;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BlockColors {

    /**
     * Written only by generateColors; a second run overwrites each block's entry rather than
     * duplicating it.
     */
    private static final Map<Block, Color> BLOCK_COLORS = new HashMap<>();

    public static void generateColors(Minecraft mc) {
        ResourceManager resourceManager = mc.getResourceManager();

        for(Block block : BuiltInRegistries.BLOCK) {
            // The exact class comparison skips every block whose runtime class is a subclass of
            // Block, so only plain Block instances get a color.
            if(block.getClass() != Block.class) continue;

            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);

            String name = id.getPath();

            if (name.contains("water") || name.contains("candle")) {
                continue;
            }

            try {

                ResourceLocation texturePath = ResourceLocation.fromNamespaceAndPath(
                        id.getNamespace(),
                        "textures/block/" + name + ".png"
                );
                // An empty Optional means no texture exists under that exact name, so the block
                // stays out of the map.
                if (resourceManager.getResource(texturePath).isEmpty()) {
                    continue;
                }
                try (InputStream stream = resourceManager.getResource(texturePath).get().open()) {
                    // If ImageIO cannot decode the stream it returns null, averaging then throws,
                    // and the catch below silently drops that block.
                    BufferedImage image = ImageIO.read(stream);
                    Color avg = getAverageColor(image);
                    BLOCK_COLORS.put(block, avg);
                }

            } catch (Exception ignored) {}
        }
    }

    /**
     * Returns null instead of a color when the texture is missing or unreadable, because
     * Optional.get throws on a missing resource and every exception is swallowed.
     */
    static Color getAverageColor(Block block) {
        Color avg = null;
        Minecraft mc = Minecraft.getInstance();
        ResourceManager resourceManager = mc.getResourceManager();
        try {
            ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(block);
            ResourceLocation texturePath = ResourceLocation.fromNamespaceAndPath(
                    blockId.getNamespace(),
                    "textures/block/" + blockId.getPath() + ".png"
            );
            try (InputStream stream = resourceManager.getResource(texturePath).get().open()) {
                BufferedImage image = ImageIO.read(stream);
                avg = getAverageColor(image);
            }
        } catch (Exception ignored) {}
        return avg;
    }

    /**
     * A read error surfaces as a RuntimeException, and a missing resource as the
     * NoSuchElementException from Optional.get.
     */
    static Color getAverageColor(Minecraft mc, ResourceLocation texturePath) {
        ResourceManager resourceManager = mc.getResourceManager();
        try {
            try (InputStream stream = resourceManager.getResource(texturePath).get().open()) {
                BufferedImage image = ImageIO.read(stream);
                return getAverageColor(image);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Averages only pixels with alpha of at least 128, using integer division; opaque (200,100,0)
     * and (101,50,0) plus one transparent pixel give count 2 and (150,75,0). No such pixels gives
     * black.
     */
    private static Color getAverageColor(BufferedImage img) {
        long r = 0, g = 0, b = 0;
        int count = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int argb = img.getRGB(x, y);
                int alpha = (argb >> 24) & 0xFF;
                if (alpha < 128) continue;
                r += (argb >> 16) & 0xFF;
                g += (argb >> 8) & 0xFF;
                b += (argb) & 0xFF;
                count++;
            }
        }
        if (count == 0) return new Color(0, 0, 0);
        return new Color((int)(r/count), (int)(g/count), (int)(b/count));
    }

    public static Map<Block, Color> getBlockColors() {
        return BLOCK_COLORS;
    }
}

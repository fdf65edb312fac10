/*
 * Drives the mod through the dispatcher from Example.start and checks the colour table,
 * nearest-colour matching and the blocks the image command places. Pictures are written as PNG
 * files into a temp directory. run executes one image command as a level-2 player in a new level
 * and returns that level for inspection. The colour table is static and shared across tests; the
 * two tests that clear it also refill it.
 */
package io.github.elsanor.imagetoblockmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageToBlockTest {

    /**
     * Opaque red and blue in ARGB; a pixel value of 0 is fully transparent.
     */
    private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;

    /**
     * Building it once also runs client setup, which fills the colour table the image tests match
     * against.
     */
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = Example.start();

    @TempDir
    Path dir;

    @Test
    void clientSetupBuildsTheTableOfPlainBlocksFromTheirOpaquePixels() {
        BlockColors.getBlockColors().clear();
        Example.start();

        Map<String, Color> table = BlockColors.getBlockColors().entrySet().stream()
                .collect(Collectors.toMap(entry -> Example.name(entry.getKey()), Map.Entry::getValue));
        // air and oak_log are no plain Block; stone has two pixels, white_wool one and a transparent one
        assertEquals(Set.of("stone", "white_wool", "black_wool", "red_wool", "lime_wool", "blue_wool", "yellow_wool"), table.keySet());
        assertEquals(new Color(125, 125, 125), table.get("stone"));
        assertEquals(new Color(234, 236, 237), table.get("white_wool"));
    }

    @Test
    void pixelGetsTheBlockOfTheNearestColourAndNoneWhileTheTableIsEmpty() {
        BlockColors.getBlockColors().clear();
        // With the table empty the matcher's loop never runs, so it gives null.
        assertNull(ColorMatcher.getClosestBlockColor(Color.RED));

        BlockColors.generateColors(Minecraft.getInstance());
        assertEquals("red_wool", Example.name(ColorMatcher.getClosestBlockColor(Color.RED)));
    }

    @Test
    void imagePlacesThePictureUprightAtTheLookedAtBlock() throws Exception {
        // column 0 left of a player facing north, the bottom row at the start, the transparent pixel left empty
        ServerLevel level = run(picture(2, RED, 0, BLUE, RED), "");
        // The bottom row is blue then red: facing north, column 0 goes to x 0, rows climb from y
        // 1, all at z -4, in front of the stone at z -5.
        assertEquals("blue_wool", block(level, 0, 1, -4));
        assertEquals("red_wool", block(level, 1, 1, -4));
        assertEquals("red_wool", block(level, 0, 2, -4));
        // Four entries: the stone plus the three opaque pixels.
        assertEquals(4, level.blocks.size());
    }

    @Test
    void imageScaleDirectionFlatPositionAndHttp() throws Exception {
        // With 2 1 the four-by-two picture yields two blocks, so three entries with the stone.
        assertEquals(3, run(picture(4, RED, RED, RED, RED, BLUE, BLUE, BLUE, BLUE), "2 1").blocks.size());

        // Flat and facing east from 10 0 10: the bottom-left pixel lands there, the row runs
        // toward +z, and the next row lies one step east.
        ServerLevel flatEast = run(picture(2, RED, RED, BLUE, RED), "64 64 East true 10 0 10");
        assertEquals("blue_wool", block(flatEast, 10, 0, 10));
        assertEquals("red_wool", block(flatEast, 10, 0, 11));
        assertEquals("red_wool", block(flatEast, 11, 0, 10));

        String path = picture(2, BLUE, RED);
        // A one-row picture, blue then red; with sideways as the direction word the test expects
        // red at 1 1 -4, as when facing north.
        assertEquals("red_wool", block(run(path, "64 64 sideways"), 1, 1, -4));

        byte[] png = Files.readAllBytes(Path.of(path));
        // Port 0 lets the system choose a free port; every path gets the same PNG bytes, so the
        // URL form must match the file layout.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        assertEquals("red_wool", block(run("http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png", ""), 1, 1, -4));
        server.stop(0);
    }

    @Test
    void imagePlacesNothingForTheConsoleALowPermissionOrAMissingFile() throws Exception {
        CommandSourceStack console = new CommandSourceStack(null, new ServerLevel(), 4);
        // A source with no entity gets 0 back.
        assertEquals(0, DISPATCHER.execute("image pic.png", console));

        // At permission 1 the command is refused with a syntax error, while run's level 2 is
        // accepted.
        assertThrows(CommandSyntaxException.class, () -> DISPATCHER.execute("image pic.png", Example.player(new ServerLevel(), 1)));

        // A missing file places nothing, leaving only the stone.
        assertEquals(1, run(dir + "/missing.png", "").blocks.size());
    }

    private static ServerLevel run(String path, String arguments) throws CommandSyntaxException {
        CommandSourceStack player = Example.player(new ServerLevel(), 2);
        // The quotes keep the path one word even with spaces; with no arguments the trailing space
        // is skipped by the word pattern.
        DISPATCHER.execute("image \"" + path + "\" " + arguments, player);
        return player.getLevel();
    }

    private static String block(ServerLevel level, int x, int y, int z) {
        return Example.name(level.getBlockState(new BlockPos(x, y, z)).getBlock());
    }

    // A picture of the given width, its pixels row by row from the top.
    private String picture(int width, int... argb) throws Exception {
        // Height is the pixel count divided by width; setRGB with scan size width fills the rows
        // from the top.
        BufferedImage image = new BufferedImage(width, argb.length / width, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, argb.length / width, argb, 0, width);
        Path file = Files.createTempFile(dir, "pic", ".png");
        ImageIO.write(image, "png", file.toFile());
        return file.toString();
    }
}

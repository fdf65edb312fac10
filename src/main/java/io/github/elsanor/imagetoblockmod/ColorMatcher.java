/*
 * Picks the block in the BlockColors table whose colour lies nearest to the given one, by squared
 * distance over red, green and blue.
 */
package io.github.elsanor.imagetoblockmod;

import java.awt.Color;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class ColorMatcher {

    public static Block getClosestBlockColor(Color color) {
        Block closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (Map.Entry<Block, Color> entry : BlockColors.getBlockColors().entrySet()) {
            int r = color.getRed() - entry.getValue().getRed();
            int g = color.getGreen() - entry.getValue().getGreen();
            int b = color.getBlue() - entry.getValue().getBlue();
            int distance = r * r + g * g + b * b;
            // Strict less-than keeps the first entry met on a tie; with an empty table the loop
            // never runs and null is returned.
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = entry.getKey();
            }
        }
        return closest;
    }
}

// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {

    public static Minecraft getInstance() {
        // A new object per call here, unlike the game's single client instance.
        return new Minecraft();
    }

    public ResourceManager getResourceManager() {
        return new ResourceManager();
    }
}

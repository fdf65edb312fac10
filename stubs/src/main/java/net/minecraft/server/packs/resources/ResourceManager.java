// Stand-in for Minecraft's resources: assets/ on the classpath.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Optional<Resource> getResource(ResourceLocation id) {
        return Optional.ofNullable(getClass().getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath())).map(Resource::new);
    }
}

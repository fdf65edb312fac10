// Stand-in for Forge's mod loading context.
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {}

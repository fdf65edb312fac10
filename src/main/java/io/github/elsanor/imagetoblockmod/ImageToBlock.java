/*
 * Mod entry point whose constructor does no work; client setup logs a greeting and builds the
 * block color table, which stays empty until then.
 */
package io.github.elsanor.imagetoblockmod;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ImageToBlock.MODID)
public final class ImageToBlock {

    public static final String MODID = "imagetoblockmod";

    private static final Logger LOGGER = LogUtils.getLogger();

    public ImageToBlock(FMLJavaModLoadingContext context) {
    }

    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("HELLO FROM ImageToBlockMod");
            // Registered only for the client dist, so a dedicated server never generates colors.
            BlockColors.generateColors(Minecraft.getInstance());
        }
    }
}

// Stand-in for Forge's mod marks.
package net.minecraftforge.fml.common;

import net.minecraftforge.api.distmarker.Dist;

public @interface Mod {
    String value();

    @interface EventBusSubscriber {
        String modid() default "";

        Dist[] value() default {};
    }
}

package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.minecraftforge.api.distmarker.Dist;

/**
 * Stand-in for Forge's {@code @Mod}: marks a mod's main class, and with {@link EventBusSubscriber} a class
 * whose static event handlers Forge registers.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventBusSubscriber {
        Dist[] value();

        String modid();

        Bus bus();

        /**
         * Forge's Bus also has MOD.
         */
        enum Bus {
            FORGE
        }
    }
}

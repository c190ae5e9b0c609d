package net.minecraftforge.eventbus.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Forge's {@code @SubscribeEvent}: marks an event handler and its priority.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {
    /**
     * Forge's also has receiveCanceled.
     */
    EventPriority priority() default EventPriority.NORMAL;
}

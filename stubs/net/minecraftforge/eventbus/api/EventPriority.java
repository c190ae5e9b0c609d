package net.minecraftforge.eventbus.api;

/**
 * Stand-in for Forge's handler priorities, highest first.
 */
public enum EventPriority {
    /**
     * Forge also has HIGH, LOW and LOWEST.
     */
    HIGHEST,
    NORMAL
}

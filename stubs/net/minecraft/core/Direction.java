package net.minecraft.core;

/**
 * Stand-in for Minecraft's Direction, the side a capability is asked from.
 */
public enum Direction {
}

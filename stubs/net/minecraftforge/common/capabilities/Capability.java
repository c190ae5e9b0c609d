package net.minecraftforge.common.capabilities;

/**
 * Stand-in for a Forge capability: a key for data an entity carries.
 */
public final class Capability<T> {
}

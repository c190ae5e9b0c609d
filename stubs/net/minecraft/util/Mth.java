package net.minecraft.util;

/**
 * Stand-in for Minecraft's Mth: the ceiling of a float.
 */
public final class Mth {
    private Mth() {
    }

    public static int m_14167_(float value) {
        return (int) Math.ceil(value);
    }
}

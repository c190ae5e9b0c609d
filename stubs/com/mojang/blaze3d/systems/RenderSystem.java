package com.mojang.blaze3d.systems;

/**
 * Stand-in for Mojang's RenderSystem: there is no renderer, so blending does nothing.
 */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}

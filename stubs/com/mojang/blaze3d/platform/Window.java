package com.mojang.blaze3d.platform;

/**
 * Stand-in for Mojang's game window: only its gui-scaled size.
 */
public record Window(int guiScaledWidth, int guiScaledHeight) {
    public int m_85445_() {
        return guiScaledWidth;
    }

    public int m_85446_() {
        return guiScaledHeight;
    }
}

package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft's in-game gui: only its tick count.
 */
public class Gui {
    public int tickCount;

    public int m_93079_() {
        return tickCount;
    }
}

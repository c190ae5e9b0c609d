package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;

/**
 * Stand-in for Minecraft's client: the running instance, its player and its gui.
 */
public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public final Gui f_91065_ = new ForgeGui();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }
}

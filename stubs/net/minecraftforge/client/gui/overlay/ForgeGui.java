package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.Gui;

/**
 * Stand-in for Forge's in-game gui, which Minecraft's gui is under Forge.
 */
public class ForgeGui extends Gui {
}

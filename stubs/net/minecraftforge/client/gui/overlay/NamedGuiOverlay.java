package net.minecraftforge.client.gui.overlay;

/**
 * Stand-in for Forge's named gui overlay.
 */
public final class NamedGuiOverlay {
}

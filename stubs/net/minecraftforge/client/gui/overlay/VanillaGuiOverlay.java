package net.minecraftforge.client.gui.overlay;

/**
 * Stand-in for Forge's vanilla gui overlays, the two this mod hides.
 */
public enum VanillaGuiOverlay {
    PLAYER_HEALTH,
    ARMOR_LEVEL;

    private final NamedGuiOverlay type = new NamedGuiOverlay();

    public NamedGuiOverlay type() {
        return type;
    }
}

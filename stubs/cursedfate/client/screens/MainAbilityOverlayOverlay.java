package cursedfate.client.screens;

/**
 * Stand-in for Cursed Fate's combat HUD overlay: only how far its rows are raised.
 */
public final class MainAbilityOverlayOverlay {
    public static float uiOffset;

    private MainAbilityOverlayOverlay() {
    }
}

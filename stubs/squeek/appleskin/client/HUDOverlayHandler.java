package squeek.appleskin.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;

/**
 * Stand-in for AppleSkin's HUD handler: draws the food overlay where the food row sits.
 */
public final class HUDOverlayHandler {
    public static int foodIconsOffset;

    private HUDOverlayHandler() {
    }

    public static void renderFoodOrHealthOverlay(ForgeGui gui, GuiGraphics guiGraphics, float partialTick,
            int screenWidth, int screenHeight, RenderOverlayType type) {
        // The food row is 81 wide with its right edge at the center plus 91.
        guiGraphics.draw("AppleSkin " + type + " overlay", screenWidth / 2 + 91 - 81, 81,
                screenHeight - foodIconsOffset);
    }

    public enum RenderOverlayType {
        FOOD
    }
}

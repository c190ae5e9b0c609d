package terrails.colorfulhearts.render;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for ColorfulHearts' renderer: draws the hearts row from the values it is handed.
 */
public final class HeartRenderer {
    public static final HeartRenderer INSTANCE = new HeartRenderer();

    private HeartRenderer() {
    }

    /**
     * Records one fixed 81-wide entry where ColorfulHearts draws heart icons.
     */
    public void renderPlayerHearts(GuiGraphics guiGraphics, Player player, int left, int top, int maxHealth,
            int health, int displayHealth, int absorption, boolean blinking) {
        guiGraphics.draw("ColorfulHearts hearts " + health + "/" + maxHealth + ", absorption " + absorption
                + ", display " + displayHealth + (blinking ? ", blinking" : ""), left, 81, top);
    }
}

package fuzs.overflowingbars.client.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;

/**
 * Stand-in for Overflowing Bars' renderer: draws the player's health as one row of layered hearts.
 */
public final class BarOverlayRenderer {
    private BarOverlayRenderer() {
    }

    public static void renderHealthLevelBars(GuiGraphics guiGraphics, int screenWidth, int screenHeight,
            Minecraft minecraft, int leftHeight, boolean allowCount) {
        LocalPlayer player = minecraft.f_91074_;
        int health = Mth.m_14167_(player.m_21223_());
        // A layer holds ten hearts.
        guiGraphics.draw("Overflowing Bars health " + health + "/" + Mth.m_14167_(player.m_21233_())
                + ", absorption " + Mth.m_14167_(player.m_6103_())
                + (allowCount ? ", " + Math.max(1, Mth.m_14167_(health / 20.0F)) + " layers" : ""),
                screenWidth / 2 - 91, 81, screenHeight - leftHeight);
    }
}

package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's GuiGraphics: instead of rendering, it keeps a plain record of what was drawn,
 * at positions after the pose's translation.
 */
public final class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<Drawn> drawn = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public void draw(String what, int x, int width, int y) {
        drawn.add(new Drawn(what, x + (int) pose.x(), width, y + (int) pose.y()));
    }

    /** One thing drawn: what it shows, its left edge, its width and its top. */
    public record Drawn(String what, int x, int width, int y) {
        @Override
        public String toString() {
            return what + " at x=" + x + ".." + (x + width) + ", y=" + y;
        }
    }
}

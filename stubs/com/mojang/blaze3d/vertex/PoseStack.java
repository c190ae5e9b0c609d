package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for Mojang's PoseStack: a stack of 2D translations.
 */
public final class PoseStack {
    private final Deque<float[]> saved = new ArrayDeque<>();
    private float[] pose = new float[2];

    public void m_85836_() {
        saved.push(pose.clone());
    }

    /**
     * Drops z; Minecraft's PoseStack also translates along z.
     */
    public void m_252880_(float x, float y, float z) {
        pose[0] += x;
        pose[1] += y;
    }

    public void m_85849_() {
        pose = saved.pop();
    }

    public float x() {
        return pose[0];
    }

    public float y() {
        return pose[1];
    }
}

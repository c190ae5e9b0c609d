package net.minecraft.world.entity;

/**
 * Stand-in for Minecraft's LivingEntity: health, absorption and max health as plain values.
 */
public abstract class LivingEntity extends Entity {
    public float health;
    public float absorption;
    public float maxHealth = 20.0F;

    public float m_21223_() {
        return health;
    }

    public float m_6103_() {
        return absorption;
    }

    public float m_21233_() {
        return maxHealth;
    }
}

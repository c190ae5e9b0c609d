package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Stand-in for Minecraft's Entity: its invulnerable time and the capabilities it carries.
 */
public abstract class Entity {
    public int f_19802_;
    public final Map<Capability<?>, Object> capabilities = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return LazyOptional.of((T) capabilities.get(capability));
    }
}

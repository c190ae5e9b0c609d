package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;

/**
 * Stand-in for Minecraft's Player, holding its game mode.
 */
public abstract class Player extends LivingEntity {
    public GameType gameMode = GameType.SURVIVAL;
}

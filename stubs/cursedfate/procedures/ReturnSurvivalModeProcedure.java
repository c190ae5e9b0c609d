package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/**
 * Stand-in for Cursed Fate's check that the player is in survival mode.
 */
public final class ReturnSurvivalModeProcedure {
    private ReturnSurvivalModeProcedure() {
    }

    public static boolean execute(Entity entity) {
        return entity instanceof Player player && player.gameMode == GameType.SURVIVAL;
    }
}

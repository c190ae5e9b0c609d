package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.world.entity.Entity;

/**
 * Stand-in for Cursed Fate's check that its HUD shows: the entity carries Cursed Fate's player variables.
 */
public final class MainAbilityOverlayDisplayOverlayIngameProcedure {
    private MainAbilityOverlayDisplayOverlayIngameProcedure() {
    }

    public static boolean execute(Entity entity) {
        return entity != null
                && entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null) != null;
    }
}

package cursedfate.network;

import net.minecraftforge.common.capabilities.Capability;

/**
 * Stand-in for Cursed Fate's player variables, carried by the player as a capability.
 */
public final class CursedfateModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>();

    private CursedfateModVariables() {
    }

    public static class PlayerVariables {
        public boolean CombatMode;
    }
}

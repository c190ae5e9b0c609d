package net.minecraftforge.fml;

import java.util.List;

/**
 * Stand-in for Forge's list of loaded mods.
 */
public final class ModList {
    private static ModList instance;

    private final List<String> modIds;

    private ModList(List<String> modIds) {
        this.modIds = modIds;
    }

    /** Makes the mods with these ids the loaded ones. */
    public static ModList of(String... modIds) {
        instance = new ModList(List.of(modIds));
        return instance;
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}

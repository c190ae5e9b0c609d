/*
 * Declares the mod under its id; the constructor is empty, since the client handler subscribes
 * through its own annotation.
 */
package com.evtenor.cfoverflowingbarscompat;

import net.minecraftforge.fml.common.Mod;

/**
 * Entry point for the compatibility mod.
 */
@Mod(CfOverflowingBarsCompatMod.MODID)
public final class CfOverflowingBarsCompatMod {
    public static final String MODID = "cf_overflowingbars_compat";

    public CfOverflowingBarsCompatMod() {
    }
}

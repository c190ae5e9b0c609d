/*
 * Tests the combat-HUD compatibility handlers by posting Forge gui events through the stub
 * EventBus and reading what the handlers cancel or draw. setUp registers the handler class's
 * static subscribers and gives a 14/20 player with 4 absorption and Cursed Fate's variables. It
 * makes that player Minecraft's player and raises the HUD rows by 10. hidden() reports whether an
 * overlay's Pre event was canceled, and frame() runs one 427 x 240 gui pass into a recording
 * GuiGraphics. ModList and the Overflowing Bars config are static, so every test sets the mods it
 * needs, and the one test that changes a config flag restores it.
 */
package com.evtenor.cfoverflowingbarscompat.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.Window;

import cursedfate.client.screens.MainAbilityOverlayOverlay;
import cursedfate.network.CursedfateModVariables;

import fuzs.overflowingbars.OverflowingBars;
import fuzs.overflowingbars.config.ClientConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A 427 x 240 window with Cursed Fate's rows raised by 10: the rows sit at y = 240 - 75. */
class CombatHudOverflowingBarsCompatTest {
    /**
     * JUnit's default lifecycle builds a new instance per test, so each test gets a fresh bus and
     * the handlers are registered on it once.
     */
    private final EventBus bus = new EventBus();
    private final CursedfateModVariables.PlayerVariables variables = new CursedfateModVariables.PlayerVariables();
    /**
     * Its constructor makes it the static instance that Minecraft.m_91087_() returns.
     */
    private final Minecraft minecraft = new Minecraft();
    private final LocalPlayer player = new LocalPlayer();

    @BeforeEach
    void setUp() {
        bus.register(CombatHudOverflowingBarsCompat.class);
        player.health = 14.0F;
        player.absorption = 4.0F;
        // The capability holds this same variables object, so setting CombatMode later in a test
        // changes what the handlers see.
        player.capabilities.put(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, variables);
        minecraft.f_91074_ = player;
        MainAbilityOverlayOverlay.uiOffset = 10.0F;
    }

    private boolean hidden(VanillaGuiOverlay overlay) {
        return bus.post(new RenderGuiOverlayEvent.Pre(overlay.type()));
    }

    private GuiGraphics frame() {
        GuiGraphics guiGraphics = new GuiGraphics();
        bus.post(new RenderGuiEvent.Post(new Window(427, 240), guiGraphics, 0.0F));
        return guiGraphics;
    }

    @Test
    void stockHealthRowHiddenOnlyWhileHudShowsWithAHealthMod() {
        ModList.of("overflowingbars");
        assertTrue(hidden(VanillaGuiOverlay.PLAYER_HEALTH));
        ModList.of("colorfulhearts");
        assertTrue(hidden(VanillaGuiOverlay.PLAYER_HEALTH));
        ModList.of("appleskin");
        assertFalse(hidden(VanillaGuiOverlay.PLAYER_HEALTH));

        // Both health mods are loaded here, yet creative mode, and then a player without Cursed
        // Fate's variables, each keep the stock row.
        ModList.of("overflowingbars", "colorfulhearts");
        player.gameMode = GameType.CREATIVE;
        assertFalse(hidden(VanillaGuiOverlay.PLAYER_HEALTH));
        player.gameMode = GameType.SURVIVAL;
        player.capabilities.clear();
        assertFalse(hidden(VanillaGuiOverlay.PLAYER_HEALTH));
    }

    @Test
    void stockArmorRowHiddenOnlyInCombatModeWithOverflowingBars() {
        variables.CombatMode = true;
        ModList.of("colorfulhearts");
        assertFalse(hidden(VanillaGuiOverlay.ARMOR_LEVEL));
        ModList.of("overflowingbars");
        player.gameMode = GameType.CREATIVE;
        // Creative mode still hides the armor row, so this case does not need survival as the
        // health row does.
        assertTrue(hidden(VanillaGuiOverlay.ARMOR_LEVEL));
        variables.CombatMode = false;
        assertFalse(hidden(VanillaGuiOverlay.ARMOR_LEVEL));
    }

    @Test
    void overflowingBarsDrawsHealthBesideTheHudUnlessLayersAreOff() {
        ModList.of("overflowingbars");
        // The stub renderer's own left edge is 427 / 2 - 91 = 122, so x = 91 is 31 further left; y
        // = 240 - 75 = 165; layers = max(1, ceil(14 / 20)) = 1.
        assertEquals(List.of(new Drawn("Overflowing Bars health 14/20, absorption 4, 1 layers", 91, 81, 165)),
                frame().drawn);

        ClientConfig.HealthConfig health = OverflowingBars.CONFIG.get(ClientConfig.class).health;
        health.allowLayers = false;
        // The config is one static object, so the flag is put back even when an assertion fails.
        try {
            assertEquals(List.of(), frame().drawn);
            assertFalse(hidden(VanillaGuiOverlay.PLAYER_HEALTH));
        } finally {
            health.allowLayers = true;
        }
    }

    @Test
    void colorfulHeartsDrawsHeartsBesideTheHudBeforeOverflowingBars() {
        ModList.of("overflowingbars", "colorfulhearts");
        String drawn = frame().drawn.toString();
        // The left edge is 91, as with Overflowing Bars, so the right edge is 91 + 81 = 172; the
        // pattern leaves the display value open.
        assertTrue(drawn.matches("\\[ColorfulHearts hearts 14/20, absorption 4, .* at x=91\\.\\.172, y=165]"), drawn);
    }

    @Test
    void heartsBlinkAfterHealthDropsWhileInvulnerable() {
        ModList.of("colorfulhearts");
        player.health = 20.0F;
        // The frame at 20 health comes first, so the next frame, at 10 health with invulnerable
        // time set, follows a drop.
        frame();
        player.health = 10.0F;
        player.f_19802_ = 10;
        frame();
        // The drop at tick 0 blinks until tick 20, on every other span of three ticks.
        minecraft.f_91065_.tickCount = 3;
        assertTrue(frame().drawn.get(0).what().endsWith(", blinking"));
        minecraft.f_91065_.tickCount = 6;
        assertFalse(frame().drawn.get(0).what().endsWith(", blinking"));
    }

    @Test
    void appleSkinFoodOverlayMoves31RightAndPoseIsRestored() {
        ModList.of("appleskin");
        GuiGraphics guiGraphics = frame();
        // AppleSkin's own place: right edge at 213 + 91, so left edge at 213 + 10.
        assertEquals(List.of(new Drawn("AppleSkin FOOD overlay", 213 + 10 + 31, 81, 165)), guiGraphics.drawn);
        // After the frame, the pose's x translation is back at 0.
        assertEquals(0.0F, guiGraphics.m_280168_().x());
    }

    @Test
    void nothingDrawnWithoutTheModsOrWhileHudHidden() {
        ModList.of();
        assertEquals(List.of(), frame().drawn);
        ModList.of("overflowingbars", "colorfulhearts", "appleskin");
        // Every mod is loaded, but in creative mode nothing is drawn.
        player.gameMode = GameType.CREATIVE;
        assertEquals(List.of(), frame().drawn);
    }
}

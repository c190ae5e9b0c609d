/*
 * Hooks two Forge client events on every frame: the pre-overlay handler cancels stock rows, and
 * the post-GUI handler draws the replacement rows. Both handlers use the same visibility test, and
 * the health cancel needs the same renderer checks the drawing branch uses, so stock health is
 * hidden only on frames where a replacement branch will run. Each nested access class resolves its
 * reflective handles on first use and caches the outcome in checked/available flags. A failed call
 * clears available, and the class then stays off. The row height is a base offset plus Cursed
 * Fate's uiOffset, and that one value feeds all three renderers.
 */
package com.evtenor.cfoverflowingbarscompat.client;

import com.evtenor.cfoverflowingbarscompat.CfOverflowingBarsCompatMod;
import com.mojang.blaze3d.systems.RenderSystem;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.MainAbilityOverlayDisplayOverlayIngameProcedure;
import cursedfate.procedures.ReturnSurvivalModeProcedure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side compatibility between Cursed Fate's combat HUD and Overflowing Bars, ColorfulHearts and
 * AppleSkin.
 *
 * <p>While Cursed Fate's HUD is shown, the stock health overlay is hidden (and, in combat mode with
 * Overflowing Bars loaded, the stock armor overlay too). Health is then redrawn through ColorfulHearts
 * or Overflowing Bars, and the food overlay through AppleSkin, at positions shifted to fit Cursed
 * Fate's HUD. All access to those mods goes through reflection so none of them is a hard dependency.
 */
@Mod.EventBusSubscriber(modid = CfOverflowingBarsCompatMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class CombatHudOverflowingBarsCompat {
    /** Horizontal offset of the health row from the screen center next to Cursed Fate's HUD. */
    private static final int CURSED_FATE_HEALTH_X_OFFSET = -122;

    /** Horizontal offset of Overflowing Bars' health row from the screen center. */
    private static final int OVERFLOWING_BARS_HEALTH_X_OFFSET = -91;

    /** Base height of the replacement rows above the bottom of the screen. */
    private static final int CURSED_FATE_HEALTH_Y_OFFSET = 65;

    /** Horizontal shift applied to AppleSkin's food overlay. */
    private static final int CURSED_FATE_FOOD_X_OFFSET = 31;

    /**
     * Handle to Cursed Fate's overlay uiOffset field, looked up once; it is null when the class or
     * field could not be found, and getCursedFateUiOffset then returns 0.
     */
    private static Field cursedFateUiOffsetField;
    /**
     * Set before the lookup is tried, so a failed lookup is not repeated on later frames.
     */
    private static boolean cursedFateUiOffsetFieldChecked;

    private CombatHudOverflowingBarsCompat() {
    }

    /**
     * HIGHEST priority lets this cancel run before lower-priority listeners for the same overlay.
     * Health is hidden only when a replacement renderer resolved and the HUD is shown, so with
     * neither mod present the stock hearts stay.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderGuiOverlayPre(RenderGuiOverlayEvent.Pre event) {
        if (event.getOverlay() == VanillaGuiOverlay.PLAYER_HEALTH.type()
                && (OverflowingBarsAccess.canRenderHealth() || ColorfulHeartsAccess.canRenderHearts())
                && isCursedFateCombatHudVisible()) {
            event.setCanceled(true);
        }

        // Hide the stock armor row in Cursed Fate combat mode when Overflowing Bars is loaded.
        if (event.getOverlay() == VanillaGuiOverlay.ARMOR_LEVEL.type()
                && isOverflowingBarsLoaded()
                && isCursedFateCombatMode()) {
            // No armor row is redrawn by this class, and this test uses the CombatMode variable
            // rather than the HUD visibility test used for health.
            event.setCanceled(true);
        }
    }

    /**
     * Runs after the whole GUI has drawn, so the replacement rows are drawn last. ColorfulHearts
     * wins over Overflowing Bars, and the food overlay is drawn whichever health renderer was
     * used.
     */
    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiEvent.Post event) {
        if (!isCursedFateCombatHudVisible()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) {
            return;
        }

        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();
        // Shared row height: with an offset of 10 it is 65 + 10 = 75, so ColorfulHearts gets a top
        // of screenHeight - 75, and the same 75 goes to Overflowing Bars and AppleSkin.
        int leftHeight = CURSED_FATE_HEALTH_Y_OFFSET + getCursedFateUiOffset();

        if (ColorfulHeartsAccess.canRenderHearts()) {
            // ColorfulHearts' renderer is called directly with the player and the row position.
            ColorfulHeartsAccess.renderHearts(event.getGuiGraphics(), screenWidth,
                    screenHeight - leftHeight, player);
        } else if (OverflowingBarsAccess.canRenderHealth()) {
            // Overflowing Bars centers its row on the screen width; a narrower virtual width moves the
            // row from its own offset to Cursed Fate's health position.
            int virtualScreenWidth = screenWidth
                    + 2 * (CURSED_FATE_HEALTH_X_OFFSET - OVERFLOWING_BARS_HEALTH_X_OFFSET);

            // Blending is enabled only around this call and disabled afterwards. Worked through, a
            // 480-wide screen gives a virtual width of 480 + 2 * (-31) = 418, and 418/2 - 91 =
            // 118, the same as 480/2 - 122.
            RenderSystem.enableBlend();
            OverflowingBarsAccess.renderHealth(event.getGuiGraphics(), virtualScreenWidth, screenHeight,
                    minecraft, leftHeight);
            RenderSystem.disableBlend();
        }

        // Drawn whenever the HUD is visible and AppleSkin resolved, even if neither health
        // renderer is available.
        if (AppleSkinAccess.canRenderFoodOverlay()) {
            AppleSkinAccess.renderFoodOverlay(event.getGuiGraphics(), screenWidth, screenHeight,
                    event.getPartialTick(), minecraft, leftHeight);
        }
    }

    /**
     * True only when a player exists and both Cursed Fate procedures return true for it. Both
     * event handlers call it on every frame, so hiding the stock health row and drawing its
     * replacement switch together.
     */
    private static boolean isCursedFateCombatHudVisible() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null
                && MainAbilityOverlayDisplayOverlayIngameProcedure.execute(player)
                && ReturnSurvivalModeProcedure.execute(player);
    }

    /**
     * Reads CombatMode from Cursed Fate's player-variables capability; a missing player or
     * capability gives false, which keeps the stock armor row.
     */
    private static boolean isCursedFateCombatMode() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return false;
        }

        CursedfateModVariables.PlayerVariables variables = player
                .getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(null);
        return variables != null && variables.CombatMode;
    }

    /**
     * Checks only the mod id, whether or not the reflective lookups for that mod succeeded.
     */
    private static boolean isOverflowingBarsLoaded() {
        return ModList.get().isLoaded("overflowingbars");
    }

    private static boolean isAppleSkinLoaded() {
        return ModList.get().isLoaded("appleskin");
    }

    private static boolean isColorfulHeartsLoaded() {
        return ModList.get().isLoaded("colorfulhearts");
    }

    /**
     * Resolves the uiOffset field once, then reads it with a null target on every call, so a
     * changed offset shows up on the next frame. The float is cast to int, which truncates toward
     * zero: 12.7 becomes 12 and -3.5 becomes -3. A failed lookup or read gives 0, leaving the rows
     * at the base height.
     */
    private static int getCursedFateUiOffset() {
        if (!cursedFateUiOffsetFieldChecked) {
            cursedFateUiOffsetFieldChecked = true;
            try {
                Class<?> overlay = Class.forName(
                        "cursedfate.client.screens.MainAbilityOverlayOverlay");
                cursedFateUiOffsetField = overlay.getDeclaredField("uiOffset");
                cursedFateUiOffsetField.setAccessible(true);
            } catch (ReflectiveOperationException ignored) {
                cursedFateUiOffsetField = null;
            }
        }

        if (cursedFateUiOffsetField == null) {
            return 0;
        }
        try {
            return (int) cursedFateUiOffsetField.getFloat(null);
        } catch (IllegalAccessException ignored) {
            return 0;
        }
    }

    /**
     * Reflection access to Overflowing Bars' health bar renderer and its health config flags.
     */
    private static final class OverflowingBarsAccess {
        /**
         * All handles are filled by init; configHolder, clientConfigClass, configGetMethod and
         * healthField are also what readHealthBoolean needs to walk the config.
         */
        private static Method renderHealthBarsMethod;
        private static Object configHolder;
        private static Class<?> clientConfigClass;
        private static Method configGetMethod;
        private static Field healthField;
        private static Field allowLayersField;
        private static Field allowCountField;
        /**
         * checked and available gate every entry point: init runs its lookups once, and available
         * may later be cleared by a failed render call, after which init keeps returning false.
         */
        private static boolean checked;
        private static boolean available;

        private OverflowingBarsAccess() {
        }

        /**
         * Besides resolving, the health config must have allowLayers enabled; if that value cannot
         * be read it counts as true.
         */
        static boolean canRenderHealth() {
            return isOverflowingBarsLoaded()
                    && init()
                    && readHealthBoolean(allowLayersField, true);
        }

        /**
         * leftHeight and the current allowCount value are passed as the last two arguments of
         * renderHealthLevelBars. Any reflective failure, including an exception thrown inside that
         * method, clears available, so later frames stop using this renderer and stop hiding the
         * stock health row for it.
         */
        static void renderHealth(GuiGraphics guiGraphics, int screenWidth, int screenHeight,
                Minecraft minecraft, int leftHeight) {
            if (!init()) {
                return;
            }
            try {
                renderHealthBarsMethod.invoke(null, guiGraphics, screenWidth, screenHeight, minecraft,
                        leftHeight, readHealthBoolean(allowCountField, true));
            } catch (ReflectiveOperationException ignored) {
                available = false;
            }
        }

        /**
         * Looks up the renderer method and the config chain CONFIG.get(ClientConfig).health, then
         * takes allowLayers and allowCount from the runtime class of the health object. A missing
         * class or member, or a failed call, leaves available false.
         */
        private static boolean init() {
            if (checked) {
                return available;
            }
            checked = true;
            try {
                Class<?> rendererClass = Class.forName(
                        "fuzs.overflowingbars.client.handler.BarOverlayRenderer");
                renderHealthBarsMethod = rendererClass.getMethod("renderHealthLevelBars", GuiGraphics.class,
                        int.class, int.class, Minecraft.class, int.class, boolean.class);

                Class<?> overflowingBarsClass = Class.forName("fuzs.overflowingbars.OverflowingBars");
                configHolder = overflowingBarsClass.getField("CONFIG").get(null);
                clientConfigClass = Class.forName("fuzs.overflowingbars.config.ClientConfig");
                configGetMethod = configHolder.getClass().getMethod("get", Class.class);
                healthField = clientConfigClass.getField("health");

                // The config is fetched here only to find the field owners; the flag values are
                // read again on each use by readHealthBoolean.
                Object healthConfig = healthField.get(configGetMethod.invoke(configHolder, clientConfigClass));
                allowLayersField = healthConfig.getClass().getField("allowLayers");
                allowCountField = healthConfig.getClass().getField("allowCount");
                available = true;
            } catch (ReflectiveOperationException ignored) {
                available = false;
            }
            return available;
        }

        /**
         * Walks the same config chain on every call, so edited config values apply at once; it
         * returns the fallback when any handle is missing or a reflective step fails.
         */
        private static boolean readHealthBoolean(Field field, boolean fallback) {
            if (field == null || configHolder == null || clientConfigClass == null
                    || configGetMethod == null || healthField == null) {
                return fallback;
            }
            try {
                Object config = configGetMethod.invoke(configHolder, clientConfigClass);
                Object healthConfig = healthField.get(config);
                return field.getBoolean(healthConfig);
            } catch (ReflectiveOperationException ignored) {
                return fallback;
            }
        }
    }

    /**
     * Reflection access to AppleSkin's HUD overlay handler. The food icon offset is set to the current
     * row height before each draw, and the food overlay type is resolved from AppleSkin's enum once.
     */
    private static final class AppleSkinAccess {
        private static Method renderFoodOrHealthOverlayMethod;
        private static Field foodIconsOffsetField;
        private static Object foodOverlayType;
        private static boolean checked;
        private static boolean available;

        private AppleSkinAccess() {
        }

        /**
         * Needs only AppleSkin to be loaded and its handles resolved; unlike Overflowing Bars
         * there is no config flag to check.
         */
        static boolean canRenderFoodOverlay() {
            return isAppleSkinLoaded() && init();
        }

        static void renderFoodOverlay(GuiGraphics guiGraphics, int screenWidth, int screenHeight,
                float partialTick, Minecraft minecraft, int leftHeight) {
            if (!init()) {
                return;
            }

            // The pose is pushed and shifted 31 to the right, then popped in finally, so the shift
            // never carries into later drawing, even when the call fails.
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(CURSED_FATE_FOOD_X_OFFSET, 0.0F, 0.0F);
            try {
                foodIconsOffsetField.setInt(null, leftHeight);
                // minecraft.f_91065_ is passed as the ForgeGui argument; a failure clears
                // available, which turns off the food overlay on later frames.
                renderFoodOrHealthOverlayMethod.invoke(null, minecraft.f_91065_, guiGraphics, partialTick,
                        screenWidth, screenHeight, foodOverlayType);
            } catch (ReflectiveOperationException ignored) {
                available = false;
            } finally {
                guiGraphics.m_280168_().m_85849_();
            }
        }

        /**
         * Resolves the handler method by its full parameter list, including the ForgeGui and
         * nested RenderOverlayType classes. foodIconsOffset is found as a declared field and made
         * accessible so it can be written.
         */
        private static boolean init() {
            if (checked) {
                return available;
            }
            checked = true;
            try {
                Class<?> overlayHandler = Class.forName("squeek.appleskin.client.HUDOverlayHandler");
                Class<?> forgeGui = Class.forName("net.minecraftforge.client.gui.overlay.ForgeGui");
                Class<?> renderOverlayType = Class.forName(
                        "squeek.appleskin.client.HUDOverlayHandler$RenderOverlayType");
                renderFoodOrHealthOverlayMethod = overlayHandler.getMethod("renderFoodOrHealthOverlay",
                        forgeGui, GuiGraphics.class, float.class, int.class, int.class, renderOverlayType);
                foodIconsOffsetField = overlayHandler.getDeclaredField("foodIconsOffset");
                foodIconsOffsetField.setAccessible(true);

                // The enum class is known only at run time, so a raw Enum.valueOf cast is used to
                // fetch the FOOD constant.
                @SuppressWarnings({"unchecked", "rawtypes"})
                Object foodType = Enum.valueOf((Class<? extends Enum>) renderOverlayType.asSubclass(Enum.class),
                        "FOOD");
                foodOverlayType = foodType;
                available = true;
            } catch (ReflectiveOperationException ignored) {
                available = false;
            }
            return available;
        }
    }

    /**
     * Reflection access to ColorfulHearts' HeartRenderer INSTANCE, plus the health-tracking state
     * that its renderer takes as arguments from the caller.
     */
    private static final class ColorfulHeartsAccess {
        private static Method renderPlayerHeartsMethod;
        private static Object heartRenderer;

        // Vanilla-compatible blink timers required by ColorfulHearts' primitive renderer.
        private static long lastHealthTime;
        private static long healthBlinkTime;
        /**
         * The older health value passed alongside the current one; it catches up to current health
         * once more than 1000 units pass since lastHealthTime.
         */
        private static int displayHealth;
        /**
         * Health from the previous call, used to detect a drop or a rise.
         */
        private static int lastHealth;

        private static boolean checked;
        private static boolean available;

        private ColorfulHeartsAccess() {
        }

        static boolean canRenderHearts() {
            return isColorfulHeartsLoaded() && init();
        }

        static void renderHearts(GuiGraphics guiGraphics, int screenWidth, int top,
                LocalPlayer player) {
            if (!init()) {
                return;
            }

            // Health and absorption are turned into ints with Mth.m_14167_ before they are
            // compared with lastHealth.
            int health = Mth.m_14167_(player.m_21223_());
            int absorption = Mth.m_14167_(player.m_6103_());
            long tickCount = Minecraft.m_91087_().f_91065_.m_93079_();
            // Blinking uses the timer from before this call's update, so a new change affects the
            // next call. It is on only while the timer is ahead of the tick count and the
            // remaining ticks divided by 3 are odd: 10 left gives 3, so it blinks; 20 left gives
            // 6, so it does not.
            boolean blinking = healthBlinkTime > tickCount
                    && (healthBlinkTime - tickCount) / 3L % 2L == 1L;

            // A drop while the player's f_19802_ is positive starts a 20-tick blink, and a rise
            // starts a 10-tick one; with f_19802_ at 0, neither the blink nor lastHealthTime is
            // reset.
            if (health < lastHealth && player.f_19802_ > 0) {
                lastHealthTime = Util.m_137550_();
                healthBlinkTime = tickCount + 20L;
            } else if (health > lastHealth && player.f_19802_ > 0) {
                lastHealthTime = Util.m_137550_();
                healthBlinkTime = tickCount + 10L;
            }

            // Once more than 1000 units of Util.m_137550_ have passed since lastHealthTime,
            // displayHealth catches up to health and the timer restarts; until then the older
            // value is kept.
            if (Util.m_137550_() - lastHealthTime > 1000L) {
                displayHealth = health;
                lastHealthTime = Util.m_137550_();
            }

            lastHealth = health;
            // The largest of the player's m_21233_ value, displayHealth and health, so it is never
            // below either health figure passed with it.
            int maxHealth = Mth.m_14167_(Math.max(player.m_21233_(), Math.max(displayHealth, health)));
            // Places the row at Cursed Fate's offset from the center, e.g. 480/2 - 122 = 118.
            int left = screenWidth / 2 + CURSED_FATE_HEALTH_X_OFFSET;
            try {
                // Invoked on the INSTANCE object; a failure clears available, so the pre-event
                // check stops hiding stock health for ColorfulHearts.
                renderPlayerHeartsMethod.invoke(heartRenderer, guiGraphics, player, left, top,
                        maxHealth, health, displayHealth, absorption, blinking);
            } catch (ReflectiveOperationException ignored) {
                available = false;
            }
        }

        /**
         * Resolves INSTANCE and renderPlayerHearts by its exact nine-parameter signature; any
         * mismatch leaves this renderer off.
         */
        private static boolean init() {
            if (checked) {
                return available;
            }
            checked = true;
            try {
                Class<?> rendererClass = Class.forName("terrails.colorfulhearts.render.HeartRenderer");
                heartRenderer = rendererClass.getField("INSTANCE").get(null);
                renderPlayerHeartsMethod = rendererClass.getMethod(
                        "renderPlayerHearts", GuiGraphics.class, Player.class, int.class, int.class,
                        int.class, int.class, int.class, int.class, boolean.class);
                available = true;
            } catch (ReflectiveOperationException ignored) {
                available = false;
            }
            return available;
        }
    }
}

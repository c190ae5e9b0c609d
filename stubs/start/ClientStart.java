package start;

import com.mojang.blaze3d.platform.Window;

import cursedfate.client.screens.MainAbilityOverlayOverlay;
import cursedfate.network.CursedfateModVariables;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

/**
 * The start, a stand-in for the Forge client: loads the mod from its annotations and plays one frame.
 * Its arguments are in the README.
 */
public final class ClientStart {
    private ClientStart() {
    }

    public static void main(String[] args) throws Exception {
        String[] values = {"overflowingbars,appleskin", "14", "20", "4", "true", "survival", "0", "427", "240"};
        System.arraycopy(args, 0, values, 0, Math.min(args.length, values.length));
        ModList.of(values[0].split(","));
        LocalPlayer player = new LocalPlayer();
        player.health = Float.parseFloat(values[1]);
        player.maxHealth = Float.parseFloat(values[2]);
        player.absorption = Float.parseFloat(values[3]);
        CursedfateModVariables.PlayerVariables variables = new CursedfateModVariables.PlayerVariables();
        variables.CombatMode = Boolean.parseBoolean(values[4]);
        player.capabilities.put(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, variables);
        player.gameMode = GameType.valueOf(values[5].toUpperCase(Locale.ROOT));
        MainAbilityOverlayOverlay.uiOffset = Float.parseFloat(values[6]);
        new Minecraft().f_91074_ = player;

        // As Forge does: construct each @Mod class, then register the client subscribers of those mods.
        List<Class<?>> classes = new ArrayList<>();
        // Finds classes by walking the directory that holds this class's code, where Forge reads
        // mod metadata and scans mod files.
        Path root = Path.of(ClientStart.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false,
                        ClientStart.class.getClassLoader()));
            }
        }
        List<String> modIds = new ArrayList<>();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                type.getDeclaredConstructor().newInstance();
                modIds.add(type.getAnnotation(Mod.class).value());
            }
        }
        EventBus bus = new EventBus();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Registers only FORGE-bus client subscribers; Forge also registers MOD-bus
            // subscribers on each mod's own bus.
            if (subscriber != null && modIds.contains(subscriber.modid())
                    && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                bus.register(type);
            }
        }

        // Plays one frame: Pre for these two overlays, then one Post, where Forge's client posts
        // them every frame for every overlay.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            boolean hidden = bus.post(new RenderGuiOverlayEvent.Pre(overlay.type()));
            System.out.println(overlay + ": " + (hidden ? "hidden" : "shown"));
        }
        GuiGraphics guiGraphics = new GuiGraphics();
        Window window = new Window(Integer.parseInt(values[7]), Integer.parseInt(values[8]));
        bus.post(new RenderGuiEvent.Post(window, guiGraphics, 0.0F));
        guiGraphics.drawn.forEach(drawn -> System.out.println("drawn: " + drawn));
    }
}

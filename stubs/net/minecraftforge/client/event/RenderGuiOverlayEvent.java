package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for Forge's event around one gui overlay; canceling {@link Pre} hides the overlay.
 */
public class RenderGuiOverlayEvent extends Event {
    private final NamedGuiOverlay overlay;

    /**
     * Forge's also carries window, graphics and partial tick.
     */
    RenderGuiOverlayEvent(NamedGuiOverlay overlay) {
        this.overlay = overlay;
    }

    public NamedGuiOverlay getOverlay() {
        return overlay;
    }

    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(NamedGuiOverlay overlay) {
            super(overlay);
        }
    }
}

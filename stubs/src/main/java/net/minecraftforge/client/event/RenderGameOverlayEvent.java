// Stand-in for Forge's RenderGameOverlayEvent: posted around each part of the in-game
// overlay; cancelling Pre skips that part.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * The partialTicks argument is dropped, with no getter for it as Forge has, and ElementType keeps
 * only two of Forge's many values.
 */
public class RenderGameOverlayEvent extends Event {
    private final ScaledResolution resolution;
    private final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution) {
        this(resolution, null);
    }

    private RenderGameOverlayEvent(ScaledResolution resolution, ElementType type) {
        this.resolution = resolution;
        this.type = type;
    }

    public ScaledResolution getResolution() { return resolution; }

    public ElementType getType() { return type; }

    public enum ElementType { ALL, PLAYER_LIST }

    @Cancelable
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(RenderGameOverlayEvent parent, ElementType type) { super(parent.resolution, type); }
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(RenderGameOverlayEvent parent, ElementType type) { super(parent.resolution, type); }
    }
}

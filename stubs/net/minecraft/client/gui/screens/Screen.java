// Stand-in for the game's screen, with the per-screen events that Fabric API adds to it.
package net.minecraft.client.gui.screens;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.MouseButtonEvent;

public class Screen {
    public int width;
    public int height;
    protected Minecraft minecraft;
    /** Fabric API's allowMouseScroll event; a new init empties it. */
    public Event<ScreenMouseEvents.AllowMouseScroll> allowMouseScroll = new Event<>();

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        this.allowMouseScroll = new Event<>();
        init();
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
            listener.afterInit(minecraft, this, width, height);
        }
    }

    protected void init() {
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }
}

// Stand-in for Fabric API's per-screen mouse events; the stand-in Minecraft fires allowMouseScroll
// before the screen's mouseScrolled.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenMouseEvents {
    private ScreenMouseEvents() {}

    public static Event<AllowMouseScroll> allowMouseScroll(Screen screen) {
        return screen.allowMouseScroll;
    }

    @FunctionalInterface
    public interface AllowMouseScroll {
        boolean allowMouseScroll(Screen screen, double mouseX, double mouseY, double horizontalAmount, double verticalAmount);
    }
}

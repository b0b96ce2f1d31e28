// Stand-in for the game client: its window, current screen and connection, and the mouse input
// it hands to the screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    public final int width;
    public final int height;
    public Screen screen;
    private final ClientPacketListener connection = new ClientPacketListener();

    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        screen.init(this, width, height);
    }

    /** A wheel turn reaches the screen only when every allowMouseScroll listener allows it; says whether it did. */
    public boolean scroll(double mouseX, double mouseY, double horizontal, double vertical) {
        boolean allowed = screen.allowMouseScroll.listeners().stream()
                .allMatch(listener -> listener.allowMouseScroll(screen, mouseX, mouseY, horizontal, vertical));
        if (allowed) {
            screen.mouseScrolled(mouseX, mouseY, horizontal, vertical);
        }
        return allowed;
    }

    public void click(MouseButtonEvent event) {
        // Never reports a double click, whereas the game sets this flag for a quick second click.
        screen.mouseClicked(event, false);
    }
}

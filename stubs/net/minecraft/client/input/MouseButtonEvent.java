// Stand-in for the game's mouse click event.
package net.minecraft.client.input;

/**
 * Position plus button and modifier bits.
 */
public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
    public int button() {
        return buttonInfo.button();
    }

    public int modifiers() {
        return buttonInfo.modifiers();
    }

    public boolean hasShiftDown() {
        return (modifiers() & 1) != 0;
    }
}

// Stand-in for the game's mouse button and its modifier bits (shift = 1).
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {
}

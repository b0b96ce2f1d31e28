// Stand-in for the game's packet that asks the server to place a recipe in the crafting grid.
package net.minecraft.network.protocol.game;

public record ServerboundPlaceRecipePacket(int containerId, int recipe, boolean useMaxItems) {
}

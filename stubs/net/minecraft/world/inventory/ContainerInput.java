// Stand-in for the game's container click kinds; only the quick move is used.
package net.minecraft.world.inventory;

public enum ContainerInput {
    QUICK_MOVE
}

// Stand-in for the game's furnace-type menus: one input slot, and the result in slot 2.
package net.minecraft.world.inventory;

public abstract class AbstractFurnaceMenu extends RecipeBookMenu {
    public static final int RESULT_SLOT = 2;

    protected AbstractFurnaceMenu(int containerId) {
        super(containerId, 1);
    }
}

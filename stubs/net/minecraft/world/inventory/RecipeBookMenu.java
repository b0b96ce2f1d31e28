// Stand-in for the game's menu behind a recipe-book screen.
package net.minecraft.world.inventory;

public class RecipeBookMenu {
    public final int containerId;
    private int stateId;

    public RecipeBookMenu(int containerId) {
        this.containerId = containerId;
    }

    public int getStateId() {
        return stateId;
    }
}

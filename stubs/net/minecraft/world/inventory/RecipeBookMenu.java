// Stand-in for the game's menu behind a recipe-book screen.
package net.minecraft.world.inventory;

public class RecipeBookMenu {
    public final int containerId;
    public final int gridSize;
    private int stateId;

    public RecipeBookMenu(int containerId, int gridSize) {
        this.containerId = containerId;
        this.gridSize = gridSize;
    }

    public int getStateId() {
        return stateId;
    }
}

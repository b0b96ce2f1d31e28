// Stand-in for the game's 25x25 recipe-book button.
package net.minecraft.client.gui.screens.recipebook;

import java.util.List;

import net.minecraft.world.item.crafting.display.RecipeDisplayEntry;

/**
 * Holds one collection's offered recipes; getCurrentRecipe always gives the first, where the
 * game's button cycles through them over time.
 */
public class RecipeButton {
    int x;
    int y;
    boolean visible;
    private RecipeCollection collection;
    private List<RecipeDisplayEntry> selectedEntries = List.of();

    void init(RecipeCollection collection, boolean filtering) {
        this.collection = collection;
        this.selectedEntries = collection.getSelectedRecipes(filtering);
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + 25 && mouseY < y + 25;
    }

    public boolean isOnlyOption() {
        return selectedEntries.size() == 1;
    }

    public RecipeCollection getCollection() {
        return collection;
    }

    public RecipeDisplayEntry getCurrentRecipe() {
        return selectedEntries.get(0);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ") " + collection;
    }
}

// Stand-in for the game's overlay that lists the recipes of one button: one 25x25 cell each, in a
// row that starts at the button.
package net.minecraft.client.gui.screens.recipebook;

import java.util.List;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.item.crafting.display.RecipeDisplayEntry;

public class OverlayRecipeComponent {
    private boolean visible;
    private int x;
    private int y;
    private List<RecipeDisplayEntry> recipes = List.of();
    private RecipeDisplayEntry lastRecipeClicked;

    void init(RecipeButton button, boolean filtering) {
        this.x = button.x;
        this.y = button.y;
        this.recipes = button.getCollection().getSelectedRecipes(filtering);
        this.visible = true;
    }

    public boolean isVisible() {
        return visible;
    }

    void setVisible(boolean visible) {
        this.visible = visible;
    }

    boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Cells form one row here; the game wraps many recipes into a grid of rows.
        int cell = (int) Math.floor((event.x() - x) / 25);
        if (event.button() != 0 || event.y() < y || event.y() >= y + 25 || cell < 0 || cell >= recipes.size()) {
            return false;
        }
        lastRecipeClicked = recipes.get(cell);
        return true;
    }

    RecipeDisplayEntry getLastRecipeClicked() {
        return lastRecipeClicked;
    }

    @Override
    public String toString() {
        return visible ? "overlay open at (" + x + "," + y + "): " + recipes : "overlay closed";
    }
}

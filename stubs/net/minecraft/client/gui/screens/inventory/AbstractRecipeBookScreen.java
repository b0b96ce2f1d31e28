// Stand-in for the game's container screen with a recipe book beside it.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.inventory.RecipeBookMenu;

public abstract class AbstractRecipeBookScreen<T extends RecipeBookMenu> extends Screen {
    private RecipeBookComponent<?> recipeBookComponent;

    protected AbstractRecipeBookScreen(RecipeBookComponent<T> recipeBookComponent) {
        this.recipeBookComponent = recipeBookComponent;
    }

    @Override
    protected void init() {
        recipeBookComponent.init(width, height, minecraft);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Goes to Screen, always false here; the game's screen passes scrolls to the widget under
        // the cursor.
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return recipeBookComponent.mouseClicked(event, doubleClick) || super.mouseClicked(event, doubleClick);
    }
}

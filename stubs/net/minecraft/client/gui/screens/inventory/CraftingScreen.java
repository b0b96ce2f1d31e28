// Stand-in for the game's crafting-table screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.world.inventory.RecipeBookMenu;

public class CraftingScreen extends AbstractRecipeBookScreen<RecipeBookMenu> {
    /**
     * The game's CraftingScreen has no public recipeBook field.
     */
    public final RecipeBookComponent<RecipeBookMenu> recipeBook;

    public CraftingScreen(RecipeBookComponent<RecipeBookMenu> recipeBook) {
        super(recipeBook);
        this.recipeBook = recipeBook;
    }
}

// Stand-in for the game's recipe book beside a crafting screen: a 147x166 panel, shifted 86 pixels
// left when the screen is at least 379 wide, that lists the player's recipe collections.
package net.minecraft.client.gui.screens.recipebook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.RecipeDisplayEntry;

/**
 * Lays out and filters the book with no tabs or search box, unlike the game; init must run before
 * a click picks a recipe, as it sets the Minecraft that the packet goes through.
 */
public class RecipeBookComponent<T extends RecipeBookMenu> {
    protected T menu;
    protected Minecraft minecraft;
    private RecipeBookPage recipeBookPage = new RecipeBookPage();
    private StackedItemContents stackedContents;
    private final List<RecipeCollection> collections;
    private int xOffset;
    private int width;
    private int height;
    private boolean filtering;

    public RecipeBookComponent(T menu, List<RecipeCollection> collections, StackedItemContents stackedContents) {
        this.menu = menu;
        this.collections = collections;
        this.stackedContents = stackedContents;
    }

    public void init(int width, int height, Minecraft minecraft) {
        this.width = width;
        this.height = height;
        this.minecraft = minecraft;
        this.xOffset = width < 379 ? 0 : 86;
        recipeBookPage.init(left(), top());
        updateCollections(false, filtering);
    }

    /** The stand-in's book is always open. */
    public boolean isVisible() {
        return true;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= left() && mouseX < left() + 147 && mouseY >= top() && mouseY < top() + 166;
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!isVisible() || !recipeBookPage.mouseClicked(event, doubleClick)) {
            return false;
        }
        RecipeDisplayEntry recipe = recipeBookPage.getLastClickedRecipe();
        if (recipe != null) {
            minecraft.getConnection().send(new ServerboundPlaceRecipePacket(menu.containerId, recipe.id(), event.hasShiftDown()));
        }
        return true;
    }

    /** The filter button: show only the collections the player can craft, or all of them. */
    public void toggleFiltering() {
        filtering = !filtering;
        updateCollections(false, filtering);
    }

    private void updateCollections(boolean resetPage, boolean filtering) {
        List<RecipeCollection> list = new ArrayList<>(collections);
        list.forEach(collection -> collection.selectRecipes(stackedContents, this::canDisplay));
        list.removeIf(collection -> !collection.hasAnySelected());
        if (filtering) {
            list.removeIf(collection -> !collection.hasCraftable());
        }
        recipeBookPage.updateCollections(list, resetPage, filtering);
    }

    /** A recipe fits when its items, one a slot, fit the menu's grid. */
    protected boolean canDisplay(RecipeDisplay display) {
        // Counts ingredient items against the grid's slots, where the game checks a shaped
        // recipe's width and height: stone_pickaxe's 3+2=5 items fit 3x3 (9) but not 2x2 (4).
        return display.ingredients().values().stream().mapToInt(Integer::intValue).sum() <= menu.gridSize * menu.gridSize;
    }

    private int left() {
        return (width - 147) / 2 - xOffset;
    }

    private int top() {
        return (height - 166) / 2;
    }

    @Override
    public String toString() {
        return "recipe book at (" + left() + "," + top() + ") 147x166, " + (filtering ? "craftable only" : "all recipes")
                + ", " + recipeBookPage;
    }
}

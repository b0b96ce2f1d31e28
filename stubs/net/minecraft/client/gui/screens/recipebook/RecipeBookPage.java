// Stand-in for the game's recipe-book page: 20 buttons a page, in 5 columns of 25 pixels.
package net.minecraft.client.gui.screens.recipebook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.item.crafting.display.RecipeDisplayEntry;

/**
 * Positions its 20 buttons as the game does, but it has none of the game's page-turn buttons, so
 * currentPage never moves off 0 and only the first 20 collections can be shown or clicked.
 */
public class RecipeBookPage {
    private final List<RecipeButton> buttons = new ArrayList<>();
    private final OverlayRecipeComponent overlay = new OverlayRecipeComponent();
    private List<RecipeCollection> recipeCollections = List.of();
    private int totalPages;
    private int currentPage;
    private boolean isFiltering;
    private RecipeDisplayEntry lastClickedRecipe;

    public RecipeBookPage() {
        for (int i = 0; i < 20; i++) {
            buttons.add(new RecipeButton());
        }
    }

    void init(int x, int y) {
        overlay.setVisible(false);
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).x = x + 11 + 25 * (i % 5);
            buttons.get(i).y = y + 31 + 25 * (i / 5);
        }
    }

    public void updateCollections(List<RecipeCollection> collections, boolean resetPage, boolean filtering) {
        this.recipeCollections = collections;
        this.isFiltering = filtering;
        this.totalPages = (int) Math.ceil(collections.size() / 20.0);
        if (totalPages <= currentPage || resetPage) {
            currentPage = 0;
        }
        updateButtonsForPage();
    }

    private void updateButtonsForPage() {
        int first = 20 * currentPage;
        for (int i = 0; i < buttons.size(); i++) {
            RecipeButton button = buttons.get(i);
            button.visible = first + i < recipeCollections.size();
            if (button.visible) {
                button.init(recipeCollections.get(first + i), isFiltering);
            }
        }
    }

    /**
     * Left click: place the recipe; right click on a button of several recipes: open the overlay.
     * While the overlay is open, a click picks the recipe under the cursor, if any, and closes it.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        lastClickedRecipe = null;
        if (overlay.isVisible()) {
            if (overlay.mouseClicked(event, doubleClick)) {
                lastClickedRecipe = overlay.getLastRecipeClicked();
            }
            overlay.setVisible(false);
            return true;
        }
        for (RecipeButton button : buttons) {
            if (button.isMouseOver(event.x(), event.y())) {
                if (event.button() == 0) {
                    lastClickedRecipe = button.getCurrentRecipe();
                } else if (event.button() == 1 && !button.isOnlyOption()) {
                    overlay.init(button, isFiltering);
                }
                return true;
            }
        }
        return false;
    }

    public RecipeDisplayEntry getLastClickedRecipe() {
        return lastClickedRecipe;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("page " + (currentPage + 1) + "/" + totalPages + ", " + overlay);
        for (RecipeButton button : buttons) {
            if (button.visible) text.append("\n  ").append(button);
        }
        return text.toString();
    }
}

// Stand-in for the game's recipe collection: the recipes shown on one button, and which of them the
// player's items can craft.
package net.minecraft.client.gui.screens.recipebook;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.RecipeDisplayEntry;

/**
 * Splits its entries into those the selector accepts and, of those, the ones the item counts can
 * craft; selectRecipes must run first, as the queries read only those sets.
 */
public class RecipeCollection {
    private final List<RecipeDisplayEntry> entries;
    private final Set<RecipeDisplayEntry> selected = new HashSet<>();
    private final Set<RecipeDisplayEntry> craftable = new HashSet<>();

    public RecipeCollection(List<RecipeDisplayEntry> entries) {
        this.entries = entries;
    }

    public List<RecipeDisplayEntry> getRecipes() {
        return entries;
    }

    public void selectRecipes(StackedItemContents stackedContents, Predicate<RecipeDisplay> selector) {
        selected.clear();
        craftable.clear();
        for (RecipeDisplayEntry entry : entries) {
            if (selector.test(entry.display())) {
                selected.add(entry);
                if (stackedContents.canCraft(entry.display())) craftable.add(entry);
            }
        }
    }

    public boolean hasAnySelected() {
        return !selected.isEmpty();
    }

    public boolean hasCraftable() {
        return !craftable.isEmpty();
    }

    /** The recipes a button offers: those that fit, and only the craftable ones while filtering. */
    public List<RecipeDisplayEntry> getSelectedRecipes(boolean craftableOnly) {
        return entries.stream().filter((craftableOnly ? craftable : selected)::contains).toList();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (RecipeDisplayEntry entry : entries) {
            text.append(text.length() == 0 ? "" : " | ").append(entry).append(craftable.contains(entry) ? "" : " (missing items)");
        }
        return text.toString();
    }
}

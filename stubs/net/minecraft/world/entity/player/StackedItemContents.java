// Stand-in for the game's count of the player's items, used to tell craftable recipes.
package net.minecraft.world.entity.player;

import java.util.Map;

import net.minecraft.world.item.crafting.display.RecipeDisplay;

public class StackedItemContents {
    private final Map<String, Integer> counts;

    public StackedItemContents(Map<String, Integer> counts) {
        this.counts = counts;
    }

    public boolean canCraft(RecipeDisplay display) {
        return display.ingredients().entrySet().stream()
                .allMatch(need -> counts.getOrDefault(need.getKey(), 0) >= need.getValue());
    }
}

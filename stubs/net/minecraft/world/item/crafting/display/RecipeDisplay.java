// Stand-in for the game's recipe display: the result and the items it takes, by name and count.
package net.minecraft.world.item.crafting.display;

import java.util.Map;

public record RecipeDisplay(String result, Map<String, Integer> ingredients) {
}

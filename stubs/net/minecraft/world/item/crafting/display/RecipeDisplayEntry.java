// Stand-in for the game's recipe-book entry: a recipe id and its display.
package net.minecraft.world.item.crafting.display;

public record RecipeDisplayEntry(int id, RecipeDisplay display) {
    @Override
    public String toString() {
        return display.result() + "#" + id;
    }
}

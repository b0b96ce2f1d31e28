package garnovio.recipe_book_plus.client.mixin;

import garnovio.recipe_book_plus.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.RecipeDisplayEntry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Intercepts {@link RecipeBookComponent}'s updateCollections call to optionally expand
 * each recipe collection into one collection per individual recipe, instead of
 * vanilla's grouped display.
 */
@Mixin(RecipeBookComponent.class)
public abstract class RecipeBookComponentUngroupMixin {
    /**
     * The player's item counts, used to mark split entries as craftable or not.
     */
    @Shadow
    private StackedItemContents stackedContents;

    /** Whether a recipe fits the menu. */
    @Shadow
    protected abstract boolean canDisplay(RecipeDisplay display);

    /**
     * Intercepts the {@code RecipeBookPage.updateCollections} call inside
     * {@code RecipeBookComponent.updateCollections} and substitutes an expanded list where
     * every collection that has more than one alternative is split into individual single-recipe
     * collections.
     * <p>
     * The target call:
     * <pre>{@code RecipeBookComponent.updateCollections → this.recipeBookPage.updateCollections(list, resetPage, filtering)}</pre>
     */
    @Redirect(method = "updateCollections(ZZ)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/recipebook/RecipeBookPage;updateCollections(Ljava/util/List;ZZ)V"))
    private void rbp$ungroupAndForwardCollections(RecipeBookPage page, List<RecipeCollection> collections, boolean resetPage, boolean filtering) {
        // With either option off, the list passes through unchanged.
        if (ConfigManager.get().enabled && ConfigManager.get().ungroupRecipes) {
            collections = expandCollections(collections, filtering);
        }
        // Must always be called, since the redirect replaces the original call.
        page.updateCollections(collections, resetPage, filtering);
    }

    /**
     * Expands a list of {@link RecipeCollection}s so that every collection that has more
     * than one alternative is split into N collections each containing exactly one recipe.
     *
     * @param original  the display list built by {@code RecipeBookComponent#updateCollections}
     * @param filtering whether the recipe book panel is currently in "filter by craftable" mode
     * @return a new, possibly longer list
     */
    private List<RecipeCollection> expandCollections(
            List<RecipeCollection> original, boolean filtering) {

        // Capacity is only a size hint; the result may be longer.
        List<RecipeCollection> result = new ArrayList<>(original.size() * 2);
        for (RecipeCollection collection : original) {
            List<RecipeDisplayEntry> recipes = collection.getRecipes();
            // Collections with zero or one recipe are kept as they are and are not filtered here.
            if (recipes.size() <= 1) {
                // Nothing to expand — add as-is.
                result.add(collection);
                continue;
            }

            for (RecipeDisplayEntry entry : recipes) {
                RecipeCollection singleEntry = new RecipeCollection(List.of(entry));
                // Selects the entry only if it fits the menu, then marks it craftable from stackedContents.
                singleEntry.selectRecipes(this.stackedContents, this::canDisplay);

                // Skip entries that don't fit the menu and, when filtering by craftable, the ones the
                // player cannot craft.
                if (!singleEntry.hasAnySelected() || filtering && !singleEntry.hasCraftable()) {
                    continue;
                }

                result.add(singleEntry);
            }
        }
        return result;
    }
}

package garnovio.recipe_book_plus.client.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor-style @Mixin into {@link AbstractRecipeBookScreen}.
 *
 * <p>Exposes the {@code recipeBookComponent} field so that
 * {@code RecipeBookPlusClient}'s allowMouseScroll callback can reach the page
 * navigation data.</p>
 */
@Mixin(AbstractRecipeBookScreen.class)
public interface AbstractRecipeBookScreenAccessor {

    /**
     * The name must match the target field exactly, or the mixin fails when it is applied.
     */
    @Accessor("recipeBookComponent")
    RecipeBookComponent<?> rbp$getRecipeBookComponent();
}

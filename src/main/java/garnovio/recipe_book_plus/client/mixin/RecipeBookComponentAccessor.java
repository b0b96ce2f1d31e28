package garnovio.recipe_book_plus.client.mixin;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor-style @Mixin into {@link RecipeBookComponent}.
 *
 * <p>Exposes the {@code recipeBookPage} and {@code xOffset} fields so that the
 * scroll handlers can drive page navigation.</p>
 */
@Mixin(RecipeBookComponent.class)
public interface RecipeBookComponentAccessor {

    /**
     * Name must match the vanilla field; used by both scroll handlers.
     */
    @Accessor("recipeBookPage")
    RecipeBookPage rbp$getRecipeBookPage();

    /**
     * Horizontal shift of the panel; the client handler subtracts it when computing the panel's
     * left edge.
     */
    @Accessor("xOffset")
    int rbp$getXOffset();
}

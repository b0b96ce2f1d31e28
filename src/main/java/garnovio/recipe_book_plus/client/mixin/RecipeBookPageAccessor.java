package garnovio.recipe_book_plus.client.mixin;

import java.util.List;

import net.minecraft.client.gui.screens.recipebook.OverlayRecipeComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeButton;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Accessor-style @Mixin into {@link RecipeBookPage}.
 * <p>
 * Exposes the fields and methods needed for page navigation and instant crafting
 * without touching the vanilla class itself.
 */
@Mixin(RecipeBookPage.class)
public interface RecipeBookPageAccessor {
    /**
     * The live list of {@link RecipeButton}s for the current page.
     * Used to find the button under the cursor and check {@code isOnlyOption()}.
     */
    @Accessor("buttons")
    List<RecipeButton> rbp$getButtons();

    /**
     * The overlay recipe component.
     * Used to check {@code isVisible()} before looking for multi-recipe buttons
     * under the cursor.
     */
    @Accessor("overlay")
    OverlayRecipeComponent rbp$getOverlay();

    /**
     * Zero-based index of the page currently being displayed.
     */
    @Accessor("currentPage")
    int rbp$getCurrentPage();

    /**
     * Does not refresh the page; call rbp$invokeUpdateButtonsForPage afterwards.
     */
    @Accessor("currentPage")
    void rbp$setCurrentPage(int currentPage);

    /**
     * Total number of pages in the current recipe-book tab.
     */
    @Accessor("totalPages")
    int rbp$getTotalPages();

    /**
     * Rebuilds the visible buttons for the current page.
     * Must be called after {@code rbp$setCurrentPage()} to keep UI in sync.
     */
    @Invoker("updateButtonsForPage")
    void rbp$invokeUpdateButtonsForPage();
}

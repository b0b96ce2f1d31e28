package garnovio.recipe_book_plus.client.mixin;

import garnovio.recipe_book_plus.config.ConfigManager;

import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Turns recipe-book pages with the mouse wheel while the cursor is over the book.
 */
@Mixin(AbstractRecipeBookScreen.class)
public abstract class AbstractRecipeBookScreenScrollMixin {
    /**
     * Shadows the screen's own component, so no cast through the accessor is needed.
     */
    @Shadow
    private RecipeBookComponent<?> recipeBookComponent;

    /**
     * Injects at HEAD of {@code mouseScrolled}.
     * <p>
     * Returns {@code true} (scroll consumed, no further processing) when the page was
     * actually changed.  Returns normally — allowing the vanilla handler to run — when
     * the scroll was not over the book, was at a page boundary, or the feature is
     * disabled.
     */
    @Inject(at = @At("HEAD"), method = "mouseScrolled", cancellable = true)
    private void rbp$handleMouseScrolled(
            double mouseX, double mouseY,
            double scrollX, double scrollY,
            CallbackInfoReturnable<Boolean> cir) {
        // Only act when both the master switch and the scroll-navigation option are on.
        if (!ConfigManager.get().enabled || !ConfigManager.get().mouseWheelNavigation) return;

        // Component must be visible (recipe book is open).
        if (!recipeBookComponent.isVisible()) return;

        // Cursor must be over the book area so normal scrolling is unaffected.
        if (!recipeBookComponent.isMouseOver(mouseX, mouseY)) return;

        // Ignore zero-direction scroll.
        if (scrollY == 0.0) return;

        // Reaches the private page through the component accessor mixin.
        RecipeBookPage rbp = ((RecipeBookComponentAccessor) recipeBookComponent).rbp$getRecipeBookPage();
        RecipeBookPageAccessor acc = (RecipeBookPageAccessor) rbp;

        int total = acc.rbp$getTotalPages();
        // With zero or one page this injection does nothing and vanilla runs.
        if (total <= 1) return; // single-page category — nothing to navigate

        int current = acc.rbp$getCurrentPage();

        // Unlike the client handler, this never wraps: at the first or last page the scroll goes
        // to vanilla.
        if (scrollY > 0 && current > 0) {
            // Scroll up → previous page
            acc.rbp$setCurrentPage(current - 1);
            // Buttons must be rebuilt after the page index changes, or the old page stays shown.
            acc.rbp$invokeUpdateButtonsForPage();
            // Setting a return value cancels the rest of mouseScrolled.
            cir.setReturnValue(true);
        } else if (scrollY < 0 && current < total - 1) {
            // Scroll down → next page
            acc.rbp$setCurrentPage(current + 1);
            acc.rbp$invokeUpdateButtonsForPage();
            cir.setReturnValue(true);
        }
        // At a page boundary: fall through to vanilla
    }

}

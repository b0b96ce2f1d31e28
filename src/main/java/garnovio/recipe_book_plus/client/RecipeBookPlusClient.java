/*
 * Adds mouse-wheel page turning to recipe-book screens on the client. After a screen initialises,
 * a scroll listener is attached if it is a recipe-book screen. On each scroll the listener checks
 * the config flags, whether the book is visible and whether the cursor is inside the book panel.
 * It then reads and writes the page index through accessor mixins. Returning false from the
 * listener cancels the scroll, and returning true passes it on to the screen's own handling.
 */
package garnovio.recipe_book_plus.client;

import garnovio.recipe_book_plus.client.mixin.AbstractRecipeBookScreenAccessor;
import garnovio.recipe_book_plus.client.mixin.RecipeBookComponentAccessor;
import garnovio.recipe_book_plus.client.mixin.RecipeBookPageAccessor;
import garnovio.recipe_book_plus.config.ConfigManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;

/**
 * Client-side entry point for RecipeBookPlus.
 *
 * <p>Responsibilities:
 * <ul>
 *   <li>Listens for every {@link AbstractRecipeBookScreen} initialisation and
 *       registers a per-screen scroll callback via Fabric's {@code ScreenEvents}
 *       / {@code ScreenMouseEvents} API.</li>
 * </ul>
 */
public class RecipeBookPlusClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        registerScrollHandler();
    }

    // ── Scroll-wheel page navigation ─────────────────────────────────────────────

    private void registerScrollHandler() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Other screens get no listener, so the casts to the accessor interfaces below only
            // ever see recipe-book screens.
            if (!(screen instanceof AbstractRecipeBookScreen<?>)) return;

            ScreenMouseEvents.allowMouseScroll(screen).register(
                    (s, mouseX, mouseY, scrollX, scrollY) -> {
                        // Only act when both config gates are open.
                        if (!ConfigManager.get().enabled || !ConfigManager.get().mouseWheelNavigation) {
                            return true; // let vanilla handle it
                        }

                        RecipeBookComponent<?> component =
                                ((AbstractRecipeBookScreenAccessor) s).rbp$getRecipeBookComponent();

                        // When the book is closed there is no page navigation, and the scroll goes
                        // on to vanilla.
                        if (!component.isVisible()) return true;

                        // Visual left edge of the book panel on screen.
                        int xOffset = ((RecipeBookComponentAccessor) component).rbp$getXOffset();
                        // The panel is 147 by 166 pixels, centred and shifted left by xOffset.
                        // With integer division, a screen 427 wide with xOffset 86 gives panelX =
                        // (427 - 147) / 2 - 86 = 140 - 86 = 54.
                        int panelX = (s.width - 147) / 2 - xOffset;
                        int panelY = (s.height - 166) / 2;

                        // The bounds are half-open: panelX itself is inside and panelX + 147 is
                        // not. With panelX 54, a cursor at x 201 is outside, so the scroll passes
                        // on.
                        if (mouseX < panelX || mouseX >= panelX + 147) return true;
                        if (mouseY < panelY || mouseY >= panelY + 166) return true;

                        // A purely horizontal scroll has scrollY 0 and never turns a page.
                        if (scrollY == 0.0) return true;

                        RecipeBookPage rbp = ((RecipeBookComponentAccessor) component).rbp$getRecipeBookPage();
                        RecipeBookPageAccessor pageAcc = (RecipeBookPageAccessor) rbp;

                        int total = pageAcc.rbp$getTotalPages();
                        // With zero or one page there is nowhere to move, so vanilla keeps the
                        // event.
                        if (total <= 1) return true;

                        int current = pageAcc.rbp$getCurrentPage();
                        boolean loop = ConfigManager.get().loopPages;

                        if (scrollY > 0) {
                            // Scroll up → previous page; wrap to last page when looping.
                            int next = (current > 0) ? current - 1 : (loop ? total - 1 : -1);
                            if (next >= 0) {
                                pageAcc.rbp$setCurrentPage(next);
                                // Setting the index alone does not change what is drawn;
                                // rebuilding the buttons from the new index brings the page on
                                // screen in line with it.
                                pageAcc.rbp$invokeUpdateButtonsForPage();
                                return false; // consumed
                            }
                        } else if (scrollY < 0) {
                            // Scroll down → next page; wrap to first page when looping.
                            int next = (current < total - 1) ? current + 1 : (loop ? 0 : -1);
                            if (next >= 0) {
                                pageAcc.rbp$setCurrentPage(next);
                                pageAcc.rbp$invokeUpdateButtonsForPage();
                                return false; // consumed
                            }
                        }

                        // Reached only at a page end without looping, so the screen's own scroll
                        // handling still runs.
                        return true;
                    }
            );
        });
    }

}

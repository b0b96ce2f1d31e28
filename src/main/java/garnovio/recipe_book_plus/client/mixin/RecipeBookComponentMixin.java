package garnovio.recipe_book_plus.client.mixin;

import garnovio.recipe_book_plus.config.ConfigManager;
import garnovio.recipe_book_plus.config.CraftingBookConfig;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeButton;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.HashedStack;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.RecipeBookMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into {@link RecipeBookComponent} that turns right-clicks on recipes into
 * instant-craft actions.
 * <p>
 * The right-click is forwarded as a <em>left</em>-click with the same modifier bits
 * (shift is kept only when held), so vanilla places the recipe. If that click was
 * consumed by a recipe, a {@link ServerboundContainerClickPacket} with
 * {@link ContainerInput#QUICK_MOVE} on the result slot is sent to move the result out.
 */
@Mixin(RecipeBookComponent.class)
public abstract class RecipeBookComponentMixin {
    /**
     * Provides containerId and stateId for the quick-move packet.
     */
    @Shadow
    protected RecipeBookMenu menu;
    @Shadow
    protected Minecraft minecraft;
    @Shadow
    private RecipeBookPage recipeBookPage;

    /**
     * Shadowed so the injection can skip clicks while the book is hidden.
     */
    @Shadow
    public abstract boolean isVisible();

    /** Set only around the recursive mouseClicked call so the forwarded click is not intercepted again. */
    @Unique
    private boolean rbp$handlingInstantCraft = false;

    /**
     * Calling this re-enters this same injection, which is why the reentrancy flag exists.
     */
    @Shadow
    public abstract boolean mouseClicked(MouseButtonEvent event, boolean doubleClick);

    /**
     * Injects at HEAD so the right-click is handled before vanilla processes it.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void rbp$interceptRightClickForInstantCraft(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        // The forwarded left click reaches this injection again; returning here lets vanilla
        // handle it.
        if (rbp$handlingInstantCraft) {
            return;
        }
        CraftingBookConfig config = ConfigManager.get();
        if (!config.enabled || !config.instantCrafting) {
            return;
        }
        if (!isVisible()) {
            return;
        }

        // 1 = right mouse button
        if (event.button() != 1) {
            return;
        }

        RecipeBookPageAccessor pageAccessor = (RecipeBookPageAccessor) recipeBookPage;

        // While the overlay is closed, leave right-clicks on multi-recipe buttons
        // to vanilla so it can open the overlay.
        if (!pageAccessor.rbp$getOverlay().isVisible()) {
            for (RecipeButton button : pageAccessor.rbp$getButtons()) {
                if (button.isMouseOver(event.x(), event.y()) && !button.isOnlyOption()) {
                    // This button has multiple recipe variants; let vanilla open the overlay.
                    return;
                }
            }
        }

        // Shift is read before the modifiers are rebuilt, since it decides whether bit 1 stays
        // set.
        boolean shiftHeld = event.hasShiftDown();

        // Forward as a LEFT-CLICK, keeping the right-click's modifier bits and
        // swapping only the button number.
        int newModifiers = shiftHeld
                ? event.modifiers()             // shift is already in the modifier bitmask — just swap the button
                : event.modifiers() & ~1;       // clear the shift bit (1)
        // 0 = left mouse button
        MouseButtonInfo leftClickInfo = new MouseButtonInfo(0, newModifiers);
        MouseButtonEvent leftClickEvent = new MouseButtonEvent(event.x(), event.y(), leftClickInfo);

        // Set before the recursive call and cleared in finally, so an exception cannot leave later
        // clicks ignored.
        rbp$handlingInstantCraft = true;
        try {
            // True means vanilla consumed the forwarded left click.
            boolean leftClickConsumed = this.mouseClicked(leftClickEvent, doubleClick);

            // Once a recipe was placed, move the result out with a single QUICK_MOVE click.
            if (leftClickConsumed && recipeBookPage.getLastClickedRecipe() != null
                    && minecraft != null && minecraft.getConnection() != null) {
                // QUICK_MOVE on the result slot (2 in furnaces) shift-moves it into the inventory.
                minecraft.getConnection().send(new ServerboundContainerClickPacket(this.menu.containerId,
                        this.menu.getStateId(),
                        (short) (this.menu instanceof AbstractFurnaceMenu ? AbstractFurnaceMenu.RESULT_SLOT : 0),
                        (byte) 0, // button 0
                        ContainerInput.QUICK_MOVE,
                        new Int2ObjectOpenHashMap<>(),
                        HashedStack.EMPTY));
            }

            // Cancels vanilla handling of the original right click and reports whether the left
            // click was consumed.
            cir.setReturnValue(leftClickConsumed);
        } finally {
            rbp$handlingInstantCraft = false;
        }
    }
}

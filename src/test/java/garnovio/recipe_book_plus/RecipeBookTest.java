package garnovio.recipe_book_plus;

import static garnovio.recipe_book_plus.Game.MINECRAFT;
import static garnovio.recipe_book_plus.Game.open;
import static garnovio.recipe_book_plus.Game.page;
import static garnovio.recipe_book_plus.Game.results;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garnovio.recipe_book_plus.config.ConfigManager;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.HashedStack;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.world.inventory.ContainerInput;

import org.junit.jupiter.api.Test;

/**
 * The book panel of the 427x240 screen spans (54,37) to (201,203); its first buttons are the planks
 * (oak, birch) at (65,68), the pickaxes (stone, iron) at (90,68) and the furnace at (115,68).
 */
class RecipeBookTest {
    private static final ServerboundContainerClickPacket QUICK_MOVE = new ServerboundContainerClickPacket(
            1, 0, (short) 0, (byte) 0, ContainerInput.QUICK_MOVE, new Int2ObjectOpenHashMap<>(), HashedStack.EMPTY);

    private static int scroll(CraftingScreen screen, double x, double y, double horizontal, double vertical) {
        MINECRAFT.scroll(x, y, horizontal, vertical);
        return page(screen).rbp$getCurrentPage();
    }

    /** Whether the mod's allowMouseScroll listener hands the scroll on to the screen. */
    private static boolean passesOn(CraftingScreen screen, double x, double y, double horizontal, double vertical) {
        return screen.allowMouseScroll.listeners().stream()
                .allMatch(listener -> listener.allowMouseScroll(screen, x, y, horizontal, vertical));
    }

    private static void rightClick(double x, double y, int modifiers) {
        MINECRAFT.click(new MouseButtonEvent(x, y, new MouseButtonInfo(1, modifiers)));
    }

    @Test
    void wheelOverTheBookTurnsPagesAndStopsAtTheEnds() {
        CraftingScreen screen = open(config -> config.mouseWheelNavigation = true);
        assertEquals(3, page(screen).rbp$getTotalPages());
        assertEquals(1, scroll(screen, 100, 100, 0, -1));
        assertEquals(2, scroll(screen, 100, 100, 0, -1));
        assertEquals(2, scroll(screen, 100, 100, 0, -1));
        assertEquals(1, scroll(screen, 100, 100, 0, 1));
        assertEquals(0, scroll(screen, 100, 100, 0, 1));
        assertEquals(0, scroll(screen, 100, 100, 0, 1));
    }

    @Test
    void loopPagesWrapsAtBothEnds() {
        CraftingScreen screen = open(config -> config.mouseWheelNavigation = config.loopPages = true);
        assertEquals(2, scroll(screen, 100, 100, 0, 1));
        assertEquals(0, scroll(screen, 100, 100, 0, -1));
    }

    @Test
    void scrollGoesOnToTheScreenOutsideTheBookSidewaysWithOnePageOrWhenOff() {
        CraftingScreen screen = open(config -> config.mouseWheelNavigation = true);
        assertTrue(passesOn(screen, 201, 100, 0, -1));
        assertTrue(passesOn(screen, 100, 36, 0, -1));
        assertTrue(passesOn(screen, 100, 100, 1, 0));
        assertEquals(0, scroll(screen, 201, 100, 0, -1));
        screen.recipeBook.toggleFiltering();
        assertEquals(1, page(screen).rbp$getTotalPages());
        assertTrue(passesOn(screen, 100, 100, 0, -1));
        screen.recipeBook.toggleFiltering();
        ConfigManager.get().mouseWheelNavigation = false;
        assertTrue(passesOn(screen, 100, 100, 0, -1));
        assertEquals(0, scroll(screen, 100, 100, 0, -1));
    }

    @Test
    void screenScrollTurnsPagesButNeverWraps() {
        CraftingScreen screen = open(config -> config.mouseWheelNavigation = config.loopPages = true);
        assertFalse(screen.mouseScrolled(100, 100, 0, 1));
        assertEquals(0, page(screen).rbp$getCurrentPage());
        assertTrue(screen.mouseScrolled(100, 100, 0, -1));
        assertTrue(screen.mouseScrolled(100, 100, 0, -1));
        assertFalse(screen.mouseScrolled(100, 100, 0, -1));
        assertEquals(2, page(screen).rbp$getCurrentPage());
        assertFalse(screen.mouseScrolled(300, 100, 0, 1));
        assertEquals(2, page(screen).rbp$getCurrentPage());
    }

    @Test
    void rightClickOnOneRecipeCraftsItAndKeepsShiftOnlyWhenHeld() {
        open(config -> {});
        rightClick(120, 70, 2);
        assertEquals(List.of(new ServerboundPlaceRecipePacket(1, 4, false), QUICK_MOVE), MINECRAFT.getConnection().sent);
        MINECRAFT.getConnection().sent.clear();
        rightClick(120, 70, 3);
        assertEquals(List.of(new ServerboundPlaceRecipePacket(1, 4, true), QUICK_MOVE), MINECRAFT.getConnection().sent);
    }

    @Test
    void rightClickOnManyRecipesOpensTheOverlayWhoseRecipesThenCraft() {
        CraftingScreen screen = open(config -> {});
        rightClick(95, 70, 0);
        assertTrue(page(screen).rbp$getOverlay().isVisible());
        assertEquals(List.of(), MINECRAFT.getConnection().sent);
        rightClick(120, 70, 0);
        assertEquals(List.of(new ServerboundPlaceRecipePacket(1, 3, false), QUICK_MOVE), MINECRAFT.getConnection().sent);
    }

    @Test
    void instantCraftingOffSendsNothing() {
        open(config -> config.instantCrafting = false);
        rightClick(120, 70, 0);
        assertEquals(List.of(), MINECRAFT.getConnection().sent);
    }

    @Test
    void ungroupShowsEachRecipeAndDropsTheUncraftableWhileFiltering() {
        CraftingScreen screen = open(config -> {});
        assertEquals(List.of("oak_planks", "stone_pickaxe", "furnace"), results(screen, 3));
        screen = open(config -> config.ungroupRecipes = true);
        assertEquals(List.of("oak_planks", "birch_planks", "stone_pickaxe", "iron_pickaxe", "furnace"), results(screen, 5));
        screen.recipeBook.toggleFiltering();
        assertEquals(List.of("oak_planks", "stone_pickaxe", "furnace", "oak_stairs"), results(screen, 4));
        assertEquals(1, page(screen).rbp$getTotalPages());
    }
}

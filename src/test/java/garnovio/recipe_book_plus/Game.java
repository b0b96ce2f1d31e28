package garnovio.recipe_book_plus;

import garnovio.recipe_book_plus.client.mixin.RecipeBookComponentAccessor;
import garnovio.recipe_book_plus.client.mixin.RecipeBookPageAccessor;
import garnovio.recipe_book_plus.config.ConfigManager;
import garnovio.recipe_book_plus.config.CraftingBookConfig;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.main.Main;

/** The stand-in client, started once for the whole run through its main class. */
final class Game {
    static final Minecraft MINECRAFT = Main.start();

    private Game() {}

    /** Opens a new crafting screen under the given settings, with no packets sent yet. */
    static CraftingScreen open(Consumer<CraftingBookConfig> settings) {
        ConfigManager.set(CraftingBookConfig.defaults());
        settings.accept(ConfigManager.get());
        CraftingScreen screen = Main.craftingScreen();
        MINECRAFT.setScreen(screen);
        MINECRAFT.getConnection().sent.clear();
        return screen;
    }

    static RecipeBookPageAccessor page(CraftingScreen screen) {
        return (RecipeBookPageAccessor) ((RecipeBookComponentAccessor) screen.recipeBook).rbp$getRecipeBookPage();
    }

    /** The result of the first recipe on each of the first buttons of the page. */
    static List<String> results(CraftingScreen screen, int buttons) {
        return page(screen).rbp$getButtons().subList(0, buttons).stream()
                .map(button -> button.getCollection().getRecipes().get(0).display().result()).toList();
    }
}

package garnovio.recipe_book_plus;

import static garnovio.recipe_book_plus.Game.MINECRAFT;
import static garnovio.recipe_book_plus.Game.open;
import static garnovio.recipe_book_plus.Game.results;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import garnovio.recipe_book_plus.config.ConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("recipe-book-plus.json");

    /** Opens the config screen over the current screen, through the modmenu entrypoint. */
    private static ClothConfigScreen configScreen() {
        Main.openConfigScreen(MINECRAFT);
        return (ClothConfigScreen) MINECRAFT.screen;
    }

    @Test
    void saveWritesTheChangeAndTheCraftingScreenShowsIt() throws Exception {
        CraftingScreen crafting = open(config -> {});
        ClothConfigScreen screen = configScreen();
        screen.entries().get(2).setValue(true);
        screen.save();
        assertTrue(ConfigManager.get().ungroupRecipes);
        assertTrue(JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().get("ungroupRecipes").getAsBoolean());
        assertSame(crafting, MINECRAFT.screen);
        assertEquals(List.of("oak_planks", "birch_planks"), results(crafting, 2));
    }

    @Test
    void cancelChangesNothing() throws Exception {
        CraftingScreen crafting = open(config -> {});
        ConfigManager.save();
        String saved = Files.readString(FILE);
        ClothConfigScreen screen = configScreen();
        screen.entries().get(2).setValue(true);
        screen.cancel();
        assertFalse(ConfigManager.get().ungroupRecipes);
        assertEquals(saved, Files.readString(FILE));
        assertSame(crafting, MINECRAFT.screen);
    }

    @Test
    void labelsAndTooltipsComeFromTheLanguageFile() {
        open(config -> {});
        String text = configScreen().toString();
        assertFalse(text.contains("recipebookplus."), text);
        assertTrue(text.contains("Ungroup recipes: false (default false) - Show each recipe of a group as its own entry."), text);
    }
}

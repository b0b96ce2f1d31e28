package garnovio.recipe_book_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import garnovio.recipe_book_plus.config.ConfigManager;
import garnovio.recipe_book_plus.config.CraftingBookConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class StartTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("recipe-book-plus.json");
    private static final Gson GSON = new Gson();

    /** A game start, as far as the main entrypoints go. */
    private static void start() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    private static String defaults() {
        return GSON.toJson(CraftingBookConfig.defaults());
    }

    @Test
    void firstStartWritesTheDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        start();
        assertEquals(JsonParser.parseString(defaults()), JsonParser.parseString(Files.readString(FILE)));
    }

    @Test
    void laterStartReadsTheSavedValuesWithTheCurrentVersion() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"configVersion\": 0, \"loopPages\": true, \"enabled\": false}");
        start();
        assertTrue(ConfigManager.get().loopPages);
        assertEquals(false, ConfigManager.get().enabled);
        assertTrue(ConfigManager.get().instantCrafting, "a key missing from the file keeps its default");
        assertEquals(CraftingBookConfig.CURRENT_VERSION, ConfigManager.get().configVersion);
    }

    @ParameterizedTest
    @ValueSource(strings = {"", "{\"loopPages\": tru"})
    void emptyOrBrokenFileGivesTheDefaults(String content) throws Exception {
        ConfigManager.get().loopPages = true;
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, content);
        start();
        assertEquals(defaults(), GSON.toJson(ConfigManager.get()));
    }

    @Test
    void settingNullGivesTheDefaults() {
        ConfigManager.get().loopPages = true;
        ConfigManager.set(null);
        assertEquals(defaults(), GSON.toJson(ConfigManager.get()));
    }

    @Test
    void idIsInTheModsNamespace() {
        assertEquals("recipe-book-plus:config", RecipeBookPlus.id("config").toString());
    }
}

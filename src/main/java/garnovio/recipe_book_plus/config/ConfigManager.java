/*
 * Keeps one shared CraftingBookConfig in a static field and moves it between memory and a
 * pretty-printed JSON file with Gson. load reads the file or, when it is absent, writes the
 * defaults out through save. set changes only the object in memory, so a change reaches disk only
 * after a later save call.
 */
package garnovio.recipe_book_plus.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import garnovio.recipe_book_plus.RecipeBookPlus;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Singleton holder for {@link CraftingBookConfig}.
 *
 * <ul>
 *   <li>Loads from {@code config/recipe-book-plus.json} via {@link #load()}.</li>
 *   <li>{@link #set} replaces the in-memory config (no save yet).</li>
 *   <li>{@link #save} persists the current config to disk.</li>
 * </ul>
 */
public final class ConfigManager {

    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("recipe-book-plus.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts as defaults, and every path through set and load assigns a non-null object, so get
     * never returns null, even before load or after a failed load.
     */
    private static CraftingBookConfig instance = CraftingBookConfig.defaults();

    private ConfigManager() {}

    public static CraftingBookConfig get() {
        return instance;
    }

    /** Replace the in-memory config without persisting. */
    public static void set(CraftingBookConfig config) {
        if (config == null) {
            RecipeBookPlus.LOGGER.warn("Attempted to set a null config; using defaults.");
            instance = CraftingBookConfig.defaults();
        } else {
            instance = config;
        }
    }

    public static void load() {
        if (!Files.exists(CONFIG_FILE)) {
            instance = CraftingBookConfig.defaults();
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            CraftingBookConfig loaded = GSON.fromJson(reader, CraftingBookConfig.class);
            // Gson returns null for an empty file, and defaults are used then; fields missing from
            // the file keep their field initializer values.
            instance = loaded != null ? loaded : CraftingBookConfig.defaults();
            // The version read from the file is overwritten here, and the stamped value reaches
            // disk only at the next save.
            instance.configVersion = CraftingBookConfig.CURRENT_VERSION;
        } catch (Exception e) {
            RecipeBookPlus.LOGGER.warn("Failed to load config, using defaults: {}", e.getMessage());
            instance = CraftingBookConfig.defaults();
        }
    }

    /** Persist the current in-memory config to disk. */
    public static void save() {
        try {
            // The config directory may not exist yet, and newBufferedWriter does not create parent
            // directories.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GSON.toJson(instance, writer);
            }
        } catch (Exception e) {
            RecipeBookPlus.LOGGER.warn("Failed to save config: {}", e.getMessage());
        }
    }
}

/*
 * Common mod entry point that loads the shared config once when the mod initialises and offers a
 * helper that builds identifiers under this mod's namespace.
 */
package garnovio.recipe_book_plus;

import garnovio.recipe_book_plus.config.ConfigManager;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecipeBookPlus implements ModInitializer {
    /**
     * Serves both as the logger name and as the namespace that id uses.
     */
    public static final String MOD_ID = "recipe-book-plus";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Load config at startup.
        ConfigManager.load();

        LOGGER.info("Recipe Book Plus initialised.");
    }

    /**
     * Convenience factory for identifiers in this mod's namespace.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}

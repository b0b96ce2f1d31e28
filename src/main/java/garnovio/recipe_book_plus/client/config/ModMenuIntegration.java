package garnovio.recipe_book_plus.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu entry point; opens {@link CraftingBookConfigScreen} from the mod list.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu calls this with its own screen as the parent.
        return CraftingBookConfigScreen::create;
    }
}

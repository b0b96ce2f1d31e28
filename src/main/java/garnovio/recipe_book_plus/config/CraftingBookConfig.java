/*
 * Mutable settings object that Gson maps field by field to and from JSON; each public field's
 * initializer is its default value.
 */
package garnovio.recipe_book_plus.config;

public class CraftingBookConfig {

    public static final int CURRENT_VERSION = 1;

    /**
     * ConfigManager.load replaces this with CURRENT_VERSION after reading, so a different value
     * from the file is not kept in memory.
     */
    public int configVersion = CURRENT_VERSION;

    public boolean enabled             = true;
    public boolean enablePinning       = true;
    public boolean showPinMarkers      = true;
    public boolean showLockedRecipes   = false;
    public boolean ungroupRecipes      = false;
    public boolean mouseWheelNavigation    = false;
    public boolean loopPages            = false;
    public boolean centreScreen         = false;
    public boolean disableUnlockAnimations = false;
    public boolean showRecipeBook          = true;
    public boolean instantCrafting         = true;

    public static CraftingBookConfig defaults() {
        return new CraftingBookConfig();
    }
}

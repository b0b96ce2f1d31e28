/*
 * Builds a Cloth Config screen with a single general category of five boolean toggles, all bound
 * to the config object returned by ConfigManager.get. Each toggle starts from that object's
 * current field value, and its save consumer writes the edited value back into the same object. On
 * save, Cloth Config applies the save consumers and then runs the saving runnable, which persists
 * the object through ConfigManager.save. The reset defaults are true for the master switch and
 * instant crafting, and false for ungrouping, wheel navigation and page looping.
 */
package garnovio.recipe_book_plus.client.config;

import garnovio.recipe_book_plus.config.ConfigManager;
import garnovio.recipe_book_plus.config.CraftingBookConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds the Cloth Config 2 config screen for RecipeBookPlus.
 */
public final class CraftingBookConfigScreen {

    /**
     * The class only serves the static create factory and is never instantiated.
     */
    private CraftingBookConfigScreen() {}

    /**
     * Creates and returns the config GUI.
     *
     * @param parent the screen to return to when the config screen is closed
     * @return a new, populated Cloth Config {@link Screen}
     */
    public static Screen create(Screen parent) {
        // All five save consumers write into this one object, which is captured once when the
        // screen is built.
        CraftingBookConfig config = ConfigManager.get();

        // The parent screen is shown again when this screen closes. Because the save runnable runs
        // after the entries have stored their values, ConfigManager.save writes the edited values
        // rather than the old ones.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("recipebookplus.config.title"))
                .setSavingRunnable(ConfigManager::save);

        // One entry builder is shared by all the toggles, and each start-to-build chain yields a
        // separate entry.
        ConfigEntryBuilder eb = builder.entryBuilder();

        // getOrCreateCategory returns the existing category for an equal title, so every entry
        // added below lands on this single tab.
        ConfigCategory general =
                builder.getOrCreateCategory(Component.translatable("recipebookplus.config.category.general"));

        // ── Enable / disable RecipeBookPlus ──────────────────────────────────────
        general.addEntry(
                eb.startBooleanToggle(
                                Component.translatable("recipebookplus.config.enabled"),
                                config.enabled)
                        .setDefaultValue(true)
                        .setTooltip(Component.translatable("recipebookplus.config.enabled.tooltip"))
                        .setSaveConsumer(v -> config.enabled = v)
                        .build()
        );

        // ── Instant crafting ─────────────────────────────────────────────────────
        general.addEntry(
                eb.startBooleanToggle(
                                Component.translatable("recipebookplus.config.instantCrafting"),
                                config.instantCrafting)
                        .setDefaultValue(true)
                        .setTooltip(Component.translatable("recipebookplus.config.instantCrafting.tooltip"))
                        .setSaveConsumer(v -> config.instantCrafting = v)
                        .build()
        );

        // ── Show every recipe of a group as its own entry ─────────────────────────
        general.addEntry(
                eb.startBooleanToggle(
                                Component.translatable("recipebookplus.config.ungroupRecipes"),
                                config.ungroupRecipes)
                        .setDefaultValue(false)
                        .setTooltip(Component.translatable("recipebookplus.config.ungroupRecipes.tooltip"))
                        .setSaveConsumer(v -> config.ungroupRecipes = v)
                        .build()
        );

        // ── Mouse-wheel page navigation ───────────────────────────────────────────
        general.addEntry(
                eb.startBooleanToggle(
                                Component.translatable("recipebookplus.config.mouseWheelNavigation"),
                                config.mouseWheelNavigation)
                        .setDefaultValue(false)
                        .setTooltip(Component.translatable("recipebookplus.config.mouseWheelNavigation.tooltip"))
                        .setSaveConsumer(v -> config.mouseWheelNavigation = v)
                        .build()
        );

        // ── Loop pages when scrolling past the ends ───────────────────────────────
        general.addEntry(
                eb.startBooleanToggle(
                                Component.translatable("recipebookplus.config.loopPages"),
                                config.loopPages)
                        .setDefaultValue(false)
                        .setTooltip(Component.translatable("recipebookplus.config.loopPages.tooltip"))
                        .setSaveConsumer(v -> config.loopPages = v)
                        .build()
        );

        // Each call builds a fresh screen from the config's values at that moment, so reopening it
        // shows the values as they are now.
        return builder.build();
    }
}

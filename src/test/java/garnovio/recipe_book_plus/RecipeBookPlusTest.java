/*
 * Drives the mod through a started client and checks what it produces. Each UI test sets the
 * config, opens a crafting screen, scrolls or clicks, then checks the page, the button results or
 * the recorded packets. The config tests rerun the main entrypoints against the JSON file and
 * compare configs as Gson text. All tests share one client, one packet list and one config file,
 * so open() resets the config and the packets, and firstStartWritesTheDefaults needs the file to
 * exist already.
 */
package garnovio.recipe_book_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import garnovio.recipe_book_plus.client.mixin.RecipeBookComponentAccessor;
import garnovio.recipe_book_plus.client.mixin.RecipeBookPageAccessor;
import garnovio.recipe_book_plus.config.ConfigManager;
import garnovio.recipe_book_plus.config.CraftingBookConfig;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.main.Main;
import net.minecraft.network.HashedStack;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.world.inventory.ContainerInput;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The book panel spans (54,37) to (201,203); its first buttons hold the planks (oak, birch) at (65,68),
 * the pickaxes (stone, iron) at (90,68) and the furnace at (115,68).
 */
class RecipeBookPlusTest {
    /**
     * Static fields initialize in order, so the client starts before SENT reads its connection.
     */
    private static final Minecraft MINECRAFT = Main.start();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("recipe-book-plus.json");
    /**
     * The connection's own list; open() clears it so a test sees only the packets its own clicks
     * cause.
     */
    private static final List<Object> SENT = MINECRAFT.getConnection().sent;
    /**
     * What each craft should send after its place-recipe packet: a quick move of slot 0 in
     * container 1.
     */
    private static final ServerboundContainerClickPacket QUICK_MOVE = new ServerboundContainerClickPacket(
            1, 0, (short) 0, (byte) 0, ContainerInput.QUICK_MOVE, new Int2ObjectOpenHashMap<>(), HashedStack.EMPTY);

    /**
     * Compared as text, so every serialized field counts without the config needing equals.
     */
    private static final String DEFAULTS = new Gson().toJson(CraftingBookConfig.defaults());

    private CraftingScreen screen;

    /** A later game start, as far as the main entrypoints go. */
    private static void restart() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    @Test
    void firstStartWritesTheDefaults() throws Exception {
        // Files.delete throws on a missing file, so an earlier start must have written it.
        Files.delete(FILE);
        restart();
        // Parsing and then re-serializing makes the check ignore how the file is laid out.
        assertEquals(DEFAULTS, new Gson().toJson(new Gson().fromJson(Files.readString(FILE), CraftingBookConfig.class)));
    }

    @Test
    void laterStartReadsTheSavedValuesWithTheCurrentVersion() throws Exception {
        Files.writeString(FILE, "{\"configVersion\": 0, \"loopPages\": true, \"enabled\": false}");
        restart();
        CraftingBookConfig config = ConfigManager.get();
        // Saved values win, the absent instantCrafting takes its default, true, and the version is
        // raised.
        assertTrue(config.loopPages && !config.enabled && config.instantCrafting);
        assertEquals(CraftingBookConfig.CURRENT_VERSION, config.configVersion);
    }

    @ParameterizedTest
    @ValueSource(strings = {"", "{\"loopPages\": tru"})
    void emptyOrBrokenFileGivesTheDefaults(String content) throws Exception {
        // Set first, so a pass shows the reload replaced this config rather than keeping it.
        ConfigManager.get().loopPages = true;
        Files.writeString(FILE, content);
        restart();
        assertEquals(DEFAULTS, new Gson().toJson(ConfigManager.get()));
        ConfigManager.get().loopPages = true;
        ConfigManager.set(null);
        assertEquals(DEFAULTS, new Gson().toJson(ConfigManager.get()));
    }

    private void open(Consumer<CraftingBookConfig> settings) {
        // Fresh defaults each time; the settings apply before the screen is built and initialized.
        ConfigManager.set(CraftingBookConfig.defaults());
        settings.accept(ConfigManager.get());
        MINECRAFT.setScreen(screen = Main.craftingScreen(3));
        SENT.clear();
    }

    private RecipeBookPageAccessor page() {
        return (RecipeBookPageAccessor) ((RecipeBookComponentAccessor) screen.recipeBook).rbp$getRecipeBookPage();
    }

    /** A wheel turn over the book, through the allowMouseScroll event and the screen. */
    private int scroll(double vertical) {
        // (100,100) is inside the panel (54,37)–(201,203); a negative vertical amount turns toward
        // the next page, as the tests show.
        MINECRAFT.scroll(100, 100, 0, vertical);
        return page().rbp$getCurrentPage();
    }

    private static void rightClick(double x, int modifiers) {
        // Button 1 is the right button; y 70 is on the button row at 68.
        MINECRAFT.click(new MouseButtonEvent(x, 70, new MouseButtonInfo(1, modifiers)));
    }

    private List<String> results(int buttons) {
        return page().rbp$getButtons().subList(0, buttons).stream()
                .map(button -> button.getCollection().getRecipes().get(0).display().result()).toList();
    }

    @Test
    void wheelOverTheBookTurnsPagesAndStopsAtTheEnds() {
        open(config -> config.mouseWheelNavigation = true);
        // Three pages, 0 to 2: turning down stops at 2, and turning up stops at 0.
        assertEquals(List.of(1, 2, 2, 1, 0, 0), List.of(scroll(-1), scroll(-1), scroll(-1), scroll(1), scroll(1), scroll(1)));
    }

    @Test
    void loopPagesWrapsAtBothEnds() {
        open(config -> config.mouseWheelNavigation = config.loopPages = true);
        // Up from 0 wraps to the last page, 2; down from 2 wraps to 0.
        assertEquals(List.of(2, 0), List.of(scroll(1), scroll(-1)));
    }

    @Test
    void scrollGoesOnToTheScreenOutsideTheBookSidewaysWithOnePageOrWhenOff() {
        open(config -> config.mouseWheelNavigation = config.loopPages = true);
        // True means the scroll reached the screen: x 201 is the panel's right edge and counts as
        // outside, y 36 is just above its top, and (1,0) is sideways.
        assertTrue(MINECRAFT.scroll(201, 100, 0, -1) && MINECRAFT.scroll(100, 36, 0, -1) && MINECRAFT.scroll(100, 100, 1, 0));
        screen.recipeBook.toggleFiltering();
        assertTrue(MINECRAFT.scroll(100, 100, 0, -1));
        screen.recipeBook.toggleFiltering();
        ConfigManager.get().mouseWheelNavigation = false;
        assertTrue(MINECRAFT.scroll(100, 100, 0, -1));
        assertEquals(0, scroll(-1));
    }

    @Test
    void screenScrollTurnsPagesButNeverWraps() {
        open(config -> config.mouseWheelNavigation = config.loopPages = true);
        // The screen answers false where it cannot turn (before page 0, past page 2, at x 300) and
        // never wraps despite loopPages.
        assertFalse(screen.mouseScrolled(100, 100, 0, 1));
        assertTrue(screen.mouseScrolled(100, 100, 0, -1) && screen.mouseScrolled(100, 100, 0, -1));
        assertFalse(screen.mouseScrolled(100, 100, 0, -1) || screen.mouseScrolled(300, 100, 0, 1));
        assertEquals(2, page().rbp$getCurrentPage());
    }

    @Test
    void rightClickOnOneRecipeCraftsItKeepingShiftOnlyWhenHeld() {
        open(config -> {});
        // x 120 is the furnace button, one recipe; modifiers 2 and 3 differ only in GLFW's shift
        // bit, 1, and only 3 sets the packet's flag.
        rightClick(120, 2);
        rightClick(120, 3);
        assertEquals(List.of(new ServerboundPlaceRecipePacket(1, 4, false), QUICK_MOVE,
                new ServerboundPlaceRecipePacket(1, 4, true), QUICK_MOVE), SENT);
    }

    @Test
    void rightClickOnManyRecipesOpensTheOverlayWhoseRecipesThenCraft() {
        open(config -> {});
        // x 95 is the two-recipe pickaxes button, so an overlay opens; x 150 is past its two
        // 25-wide cells, 90 to 140, and the next pickaxes click must leave it visible.
        rightClick(95, 0);
        rightClick(150, 0);
        rightClick(95, 0);
        assertTrue(page().rbp$getOverlay().isVisible());
        assertEquals(List.of(), SENT);
        // The overlay starts at x 90, so x 120 is cell (120 - 90) / 25 = 1, the iron pickaxe; only
        // this click crafts.
        rightClick(120, 0);
        assertEquals(List.of(new ServerboundPlaceRecipePacket(1, 3, false), QUICK_MOVE), SENT);
    }

    @Test
    void instantCraftingOffSendsNothing() {
        open(config -> config.instantCrafting = false);
        rightClick(120, 0);
        assertEquals(List.of(), SENT);
    }

    @Test
    void ungroupShowsEachRecipeAndDropsTheUncraftableWhileFiltering() {
        open(config -> {});
        assertEquals(List.of("oak_planks", "stone_pickaxe", "furnace"), results(3));
        open(config -> config.ungroupRecipes = true);
        assertEquals(List.of("oak_planks", "birch_planks", "stone_pickaxe", "iron_pickaxe"), results(4));
        screen.recipeBook.toggleFiltering();
        // Filtering drops birch planks and the iron pickaxe, and the rest fit on one page.
        assertEquals(List.of("oak_planks", "stone_pickaxe", "furnace", "crafting_table"), results(4));
        assertEquals(1, page().rbp$getTotalPages());
        // A new screen built with 2, while ungroupRecipes stays set in the shared config.
        MINECRAFT.setScreen(screen = Main.craftingScreen(2));
        assertEquals(List.of("oak_planks", "birch_planks", "crafting_table", "oak_stairs"), results(4));
    }

    /** Sets the ungroup entry on the config screen, opened through the modmenu entrypoint. */
    private ClothConfigScreen ungroupInConfigScreen() {
        open(config -> {});
        ConfigManager.save();
        Main.openConfigScreen(MINECRAFT);
        ClothConfigScreen config = (ClothConfigScreen) MINECRAFT.screen;
        // setValue changes only the entry; the config sees the change on save.
        config.entries().get(2).setValue(true);
        return config;
    }

    @Test
    void configScreenSaveWritesTheChangeAndTheCraftingScreenShowsIt() throws Exception {
        ungroupInConfigScreen().save();
        assertTrue(ConfigManager.get().ungroupRecipes);
        // The space after the colon means the file must be written in that layout.
        assertTrue(Files.readString(FILE).contains("\"ungroupRecipes\": true"));
        // Save returns to the parent, and setScreen runs init on that same screen again, which is
        // how results(2) shows the ungrouped buttons.
        assertSame(screen, MINECRAFT.screen);
        assertEquals(List.of("oak_planks", "birch_planks"), results(2));
    }

    @Test
    void configScreenCancelChangesNothing() throws Exception {
        ClothConfigScreen config = ungroupInConfigScreen();
        String saved = Files.readString(FILE);
        config.cancel();
        assertFalse(ConfigManager.get().ungroupRecipes);
        assertEquals(saved, Files.readString(FILE));
        assertSame(screen, MINECRAFT.screen);
    }

    @Test
    void configScreenLabelsAndTooltipsComeFromTheLanguageFile() {
        String text = ungroupInConfigScreen().toString();
        assertFalse(text.contains("recipebookplus."), text);
        assertTrue(text.contains("Ungroup recipes: true (default false) - Show each recipe of a group as its own entry."), text);
    }
}

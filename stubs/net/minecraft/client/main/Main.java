// Stand-in for the game client's main class: runs the mods' entrypoints as Fabric Loader does, opens
// a crafting screen with the player's recipe book and reads mouse input as typed commands, one a line.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.RecipeDisplayEntry;

/**
 * Drives the stub game from standard input: start opens a crafting screen after the mod
 * entrypoints, then each line becomes a scroll, click or screen action, and the packets it sent
 * are printed.
 */
public final class Main {
    private static final String HELP =
            "commands: scroll X Y UP [RIGHT] | click X Y left|right [shift] | filter | config | set N true|false | save | cancel | quit";

    private Main() {}

    public static void main(String[] args) throws IOException {
        Minecraft minecraft = start();
        System.out.println(HELP);
        print(minecraft, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] word = line.trim().split("\\s+");
            // Taken before the command so print lists only this line's packets.
            int sent = minecraft.getConnection().sent.size();
            try {
                switch (word[0]) {
                    // Passes the optional RIGHT amount, or 0, ahead of UP.
                    case "scroll" -> minecraft.scroll(Double.parseDouble(word[1]), Double.parseDouble(word[2]),
                            word.length > 4 ? Double.parseDouble(word[4]) : 0, Double.parseDouble(word[3]));
                    case "click" -> minecraft.click(new MouseButtonEvent(Double.parseDouble(word[1]), Double.parseDouble(word[2]),
                            new MouseButtonInfo(word[3].equals("right") ? 1 : 0, line.endsWith(" shift") ? 1 : 0)));
                    case "filter" -> ((CraftingScreen) minecraft.screen).recipeBook.toggleFiltering();
                    case "config" -> openConfigScreen(minecraft);
                    case "set" -> ((ClothConfigScreen) minecraft.screen).entries().get(Integer.parseInt(word[1]))
                            .setValue(Boolean.parseBoolean(word[2]));
                    case "save" -> ((ClothConfigScreen) minecraft.screen).save();
                    case "cancel" -> ((ClothConfigScreen) minecraft.screen).cancel();
                    default -> throw new IllegalArgumentException("unknown command");
                }
            } catch (RuntimeException e) {
                System.out.println(e + "\n" + HELP);
                continue;
            }
            print(minecraft, sent);
        }
    }

    /** Runs the main, then the client entrypoints, and opens the crafting screen. */
    public static Minecraft start() {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        Minecraft minecraft = new Minecraft(427, 240);
        minecraft.setScreen(craftingScreen(3));
        return minecraft;
    }

    /** Opens a mod's config screen through its modmenu entrypoint, as Mod Menu does. */
    public static void openConfigScreen(Minecraft minecraft) {
        // Unlike Mod Menu, which opens the chosen mod's screen, this opens each entrypoint's
        // screen in turn, each with the previous screen as parent, so the last one stays open.
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            minecraft.setScreen(api.getModConfigScreenFactory().create(minecraft.screen));
        }
    }

    /** A gridSize-wide crafting grid; its book has three pages and crafts only from oak and cobblestone. */
    public static CraftingScreen craftingScreen(int gridSize) {
        List<RecipeCollection> book = new ArrayList<>(List.of(
                new RecipeCollection(List.of(entry(0, "oak_planks", Map.of("oak_log", 1)),
                        entry(1, "birch_planks", Map.of("birch_log", 1)))),
                new RecipeCollection(List.of(entry(2, "stone_pickaxe", Map.of("cobblestone", 3, "stick", 2)),
                        entry(3, "iron_pickaxe", Map.of("iron_ingot", 3, "stick", 2)))),
                new RecipeCollection(List.of(entry(4, "furnace", Map.of("cobblestone", 8)))),
                new RecipeCollection(List.of(entry(5, "crafting_table", Map.of("oak_planks", 4)),
                        entry(6, "chest", Map.of("oak_planks", 8))))));
        int id = 7;
        for (String wood : List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry")) {
            for (String item : List.of("stairs", "slab", "fence", "door", "sign")) {
                book.add(new RecipeCollection(List.of(entry(id++, wood + "_" + item, Map.of(wood + "_planks", 2)))));
            }
        }
        StackedItemContents inventory = new StackedItemContents(
                Map.of("oak_log", 4, "oak_planks", 8, "cobblestone", 16, "stick", 4));
        return new CraftingScreen(new RecipeBookComponent<>(new RecipeBookMenu(1, gridSize), book, inventory));
    }

    private static RecipeDisplayEntry entry(int id, String result, Map<String, Integer> ingredients) {
        return new RecipeDisplayEntry(id, new RecipeDisplay(result, ingredients));
    }

    private static void print(Minecraft minecraft, int sentBefore) {
        System.out.println(minecraft.screen instanceof CraftingScreen crafting ? crafting.recipeBook : minecraft.screen);
        List<Object> sent = minecraft.getConnection().sent;
        sent.subList(sentBefore, sent.size()).forEach(packet -> System.out.println("sent " + packet));
    }
}

// Stand-in for Cloth Config's config screen: save runs every entry's save consumer, then the saving
// runnable, and goes back to the parent; cancel goes back and changes nothing.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final Component title;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        this.parent = parent;
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public List<BooleanListEntry> entries() {
        return categories.stream().flatMap(category -> category.entries().stream()).toList();
    }

    public void save() {
        entries().forEach(BooleanListEntry::save);
        savingRunnable.run();
        minecraft.setScreen(parent);
    }

    /**
     * Goes straight back to the parent; Cloth Config first asks for confirmation when entries have
     * unsaved edits.
     */
    public void cancel() {
        minecraft.setScreen(parent);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title.getString());
        int index = 0;
        for (ConfigCategory category : categories) {
            text.append("\n").append(category.name().getString());
            for (BooleanListEntry entry : category.entries()) {
                text.append("\n  ").append(index++).append(". ").append(entry);
            }
        }
        return text.toString();
    }
}

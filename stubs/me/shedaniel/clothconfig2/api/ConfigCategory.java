// Stand-in for Cloth Config's category: a titled list of entries.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.network.chat.Component;

public record ConfigCategory(Component name, List<BooleanListEntry> entries) {
    public ConfigCategory addEntry(BooleanListEntry entry) {
        entries.add(entry);
        return this;
    }
}

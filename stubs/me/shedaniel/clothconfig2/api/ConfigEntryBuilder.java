// Stand-in for Cloth Config's entry builder; the mod builds boolean toggles only.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public BooleanListEntry startBooleanToggle(Component fieldName, boolean value) {
        return new BooleanListEntry(fieldName, value);
    }
}

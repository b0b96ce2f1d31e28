// Stand-in for Cloth Config's boolean toggle entry, which is also its own builder: its value
// changes on screen and reaches the config only through its save consumer.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class BooleanListEntry {
    private final Component fieldName;
    private boolean value;
    private boolean defaultValue;
    private Component[] tooltip = {};
    private Consumer<Boolean> saveConsumer = value -> {};

    public BooleanListEntry(Component fieldName, boolean value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public BooleanListEntry setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public BooleanListEntry setTooltip(Component... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public BooleanListEntry setSaveConsumer(Consumer<Boolean> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public BooleanListEntry build() {
        return this;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public void save() {
        saveConsumer.accept(value);
    }

    /**
     * This text form exists only in this stub; Cloth Config's entry prints no label, value or
     * tooltip.
     */
    @Override
    public String toString() {
        return fieldName.getString() + ": " + value + " (default " + defaultValue + ") - "
                + String.join(" ", Arrays.stream(tooltip).map(Component::getString).toList());
    }
}

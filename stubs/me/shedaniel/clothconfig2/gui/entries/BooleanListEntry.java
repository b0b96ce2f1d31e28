// Stand-in for Cloth Config's boolean toggle entry: its value changes on screen and reaches the
// config only through its save consumer.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class BooleanListEntry {
    private final Component fieldName;
    private boolean value;
    private final boolean defaultValue;
    private final Component[] tooltip;
    private final Consumer<Boolean> saveConsumer;

    public BooleanListEntry(Component fieldName, boolean value, boolean defaultValue, Component[] tooltip,
                            Consumer<Boolean> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.defaultValue = defaultValue;
        this.tooltip = tooltip;
        this.saveConsumer = saveConsumer;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return fieldName.getString() + ": " + value + " (default " + defaultValue + ") - "
                + String.join(" ", Arrays.stream(tooltip).map(Component::getString).toList());
    }
}

// Stand-in for the game's container click packet.
package net.minecraft.network.protocol.game;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.network.HashedStack;
import net.minecraft.world.inventory.ContainerInput;

/**
 * Fields only, without the game packet's stream codec.
 */
public record ServerboundContainerClickPacket(int containerId, int stateId, short slotNum, byte buttonNum,
                                              ContainerInput containerInput, Int2ObjectMap<HashedStack> changedSlots,
                                              HashedStack carriedItem) {
}

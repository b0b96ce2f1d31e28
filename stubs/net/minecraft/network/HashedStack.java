// Stand-in for the game's hashed item stack sent in container clicks; only the empty stack is used.
package net.minecraft.network;

public enum HashedStack {
    EMPTY
}

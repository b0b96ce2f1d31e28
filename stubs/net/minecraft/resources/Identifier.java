// Stand-in for the game's namespaced identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // Unlike the game, nothing is validated.
        return new Identifier(namespace, path);
    }
}

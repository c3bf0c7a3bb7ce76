// Stand-in for the game's Identifier: "namespace:path", with "minecraft" as the default namespace.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        class_2960 identifier = colon < 0 ? new class_2960("minecraft", id)
                : new class_2960(id.substring(0, colon), id.substring(colon + 1));
        if (!identifier.namespace.matches("[a-z0-9_.-]+") || !identifier.path.matches("[a-z0-9_./-]+")) {
            // The game throws its own InvalidIdentifierException here rather than
            // IllegalArgumentException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + id);
        }
        return identifier;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

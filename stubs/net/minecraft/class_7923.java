// Stand-in for the game's Registries: the item registry, which answers air for an unknown id.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 =
            id -> class_1802.ITEMS.getOrDefault(id, class_1802.field_8162);
}

// Stand-in for the game's Registries: the item registry.
package net.minecraft;

import java.util.Optional;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = id -> Optional.ofNullable(class_1802.ITEMS.get(id));
}

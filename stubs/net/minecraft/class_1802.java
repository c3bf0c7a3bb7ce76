// Stand-in for the game's Items: the items the mod and its default config name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1802 {
    /**
     * Only these eight items are registered, unlike the game's full item registry.
     */
    static final Map<class_2960, class_1792> ITEMS = new HashMap<>();
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8448 = register("name_tag");
    public static final class_1792 field_8077 = register("barrier");
    public static final class_1792 field_8361 = register("knowledge_book");
    public static final class_1792 field_8107 = register("arrow");
    public static final class_1792 field_8407 = register("paper");

    static {
        register("diamond");
        register("experience_bottle");
    }

    private static class_1792 register(String path) {
        class_2960 id = class_2960.method_60654(path);
        class_1792 item = new class_1792(id);
        ITEMS.put(id, item);
        return item;
    }
}

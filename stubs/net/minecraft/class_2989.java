// Stand-in for the game's ServerAdvancementLoader: a short fixed list of vanilla advancements.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new HashMap<>();

    public class_2989() {
        for (String path : List.of("story/root", "story/mine_stone", "story/upgrade_tools", "story/smelt_iron",
                "story/mine_diamond")) {
            class_2960 id = class_2960.method_60654(path);
            advancements.put(id, new class_8779(id));
        }
    }

    /** Null for an unknown id. */
    public class_8779 method_12896(class_2960 id) {
        return advancements.get(id);
    }
}

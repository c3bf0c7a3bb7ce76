// Stand-in for the game's PlayerEntity: a name, a UUID and the menu it has open.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 {
    private final class_2561 name;
    private final UUID uuid;
    private final class_1661 inventory = new class_1661(this);
    private int syncId;
    public class_1703 field_7512;
    public class_2561 menuTitle;

    protected class_1657(String name, UUID uuid) {
        this.name = class_2561.method_43470(name);
        this.uuid = uuid;
    }

    public class_2561 method_5477() {
        return name;
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Gives the new sync id even if createMenu gives null; the game returns an empty result then.
     */
    public OptionalInt method_17355(class_3908 factory) {
        field_7512 = factory.createMenu(++syncId, inventory, this);
        menuTitle = factory.method_5476();
        return OptionalInt.of(syncId);
    }

    public abstract void method_7353(class_2561 message, boolean overlay);
}

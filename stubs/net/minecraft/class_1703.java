// Stand-in for the game's ScreenHandler: an open menu.
package net.minecraft;

public abstract class class_1703 {
    /** The stand-in's player inventory holds no items, so a click on it moves nothing. */
    public void method_7593(int slotId, int button, class_1713 actionType, class_1657 player) {
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);
}

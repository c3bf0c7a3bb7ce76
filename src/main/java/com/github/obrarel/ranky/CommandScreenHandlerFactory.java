/*
 * Supplies the menu title text and builds a fresh CommandScreenHandler each time the menu opens,
 * so every use of /titles or /ranks starts on page one of the group view.
 */
package com.github.obrarel.ranky;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3908;

public class CommandScreenHandlerFactory implements class_3908 {
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("Ranky - Title Changer");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new CommandScreenHandler(syncId, playerInventory);
    }
}

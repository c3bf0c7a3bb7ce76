// Stand-in for the game's AdvancementProgress: one criterion, done or not.
package net.minecraft;

public class class_167 {
    boolean done;

    public boolean method_740() {
        return done;
    }
}

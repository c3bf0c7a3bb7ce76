// Stand-in for the game's RegistryWrapper and its WrapperLookup, which saved data is handed.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}

// Stand-in for the game's ItemConvertible: what an item stack can be made from.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}

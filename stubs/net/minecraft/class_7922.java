// Stand-in for the game's DefaultedRegistry: gives its default entry for an unknown id.
package net.minecraft;

public interface class_7922<T> {
    T method_10223(class_2960 id);
}

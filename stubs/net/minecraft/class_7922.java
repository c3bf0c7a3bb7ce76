// Stand-in for the game's DefaultedRegistry: looks up an entry by id, empty when unknown.
package net.minecraft;

import java.util.Optional;

public interface class_7922<T> {
    Optional<T> method_17966(class_2960 id);
}

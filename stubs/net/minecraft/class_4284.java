// Stand-in for the game's DataFixTypes; the stand-in applies no data fixes.
package net.minecraft;

public enum class_4284 {
    field_19212
}

// Stand-in for the game's SlotActionType: only a plain click.
package net.minecraft;

public enum class_1713 {
    field_7790
}

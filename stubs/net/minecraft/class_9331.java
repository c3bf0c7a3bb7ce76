// Stand-in for the game's ComponentType: a key for an item stack's data.
package net.minecraft;

public class class_9331<T> {
}

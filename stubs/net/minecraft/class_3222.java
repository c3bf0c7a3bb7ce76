// Stand-in for the game's ServerPlayerEntity: prints what it is sent with its name.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final class_2985 advancementTracker = new class_2985();
    public int permissionLevel;

    public class_3222(MinecraftServer server, String name, UUID uuid) {
        super(name, uuid);
        this.server = server;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public class_2985 method_14236() {
        return advancementTracker;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Prints to the server's stream; the game sends the message to the player's client.
        server.out.println("[" + method_5477().getString() + (overlay ? " action bar] " : "] ") + message.getString());
    }
}

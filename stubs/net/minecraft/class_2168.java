// Stand-in for the game's ServerCommandSource: who runs a command, at which permission level.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final String name;
    private final int level;
    private final boolean silent;

    public class_2168(MinecraftServer server, class_3222 player, String name, int level, boolean silent) {
        this.server = server;
        this.player = player;
        this.name = name;
        this.level = level;
        this.silent = silent;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    /** Null when the source is not a player. */
    public class_3222 method_44023() {
        return player;
    }

    public void method_45068(class_2561 message) {
        if (silent) {
            return;
        }
        if (player != null) {
            player.method_7353(message, false);
        } else {
            server.out.println("[" + name + "] " + message.getString());
        }
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_2168 method_9206(int level) {
        return new class_2168(server, player, name, level, silent);
    }

    public class_2168 method_9217() {
        return new class_2168(server, player, name, level, true);
    }

    /**
     * The game's command source keeps Object's toString; this name-and-level text appears in the
     * command log lines.
     */
    @Override
    public String toString() {
        return name + " (level " + level + (silent ? ", silent)" : ")");
    }
}

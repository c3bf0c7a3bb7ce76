// Stand-in for the game's dedicated server: its overworld data, commands, advancements and players.
package net.minecraft.server;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_26;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    /** Where the server's log lines and what players are sent are printed. */
    public final PrintStream out;
    public final Map<String, class_3222> players = new HashMap<>();
    private final class_3218 overworld;
    private final class_2170 commandManager = new class_2170();
    private final class_2989 advancementLoader = new class_2989();

    public MinecraftServer(Path gameDir, PrintStream out) {
        this.out = out;
        overworld = new class_3218(new class_26(gameDir.resolve("world/data")));
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2168 method_3739() {
        return new class_2168(this, null, "Server", 4, false);
    }

    public class_2989 method_3851() {
        return advancementLoader;
    }
}

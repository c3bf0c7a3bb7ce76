// Stand-in for the game's dedicated server start: loads the mods, starts a server and reads its console.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1263;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8779;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Console lines: join NAME, op NAME, as NAME COMMAND, click NAME SLOT, grant NAME ADVANCEMENT,
 * stop, or else a console command.
 */
public class Main {
    public final MinecraftServer server;
    private final PrintStream out;

    public Main(Path gameDir, PrintStream out) throws Exception {
        this.out = out;
        // Loads the mods here; in the game, the Fabric loader starts first and then calls this
        // class.
        FabricLoaderImpl.INSTANCE.load(gameDir);
        server = new MinecraftServer(gameDir, out);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        out.println("Server started; game directory " + gameDir.toAbsolutePath());
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main(Path.of(args.length > 0 ? args[0] : "run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!main.run(line.trim())) {
                    return;
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
        main.run("stop");
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean run(String line) {
        String[] words = line.split(" ", 3);
        String name = words.length > 1 ? words[1] : "";
        class_3222 player = server.players.get(name);
        switch (words[0]) {
            case "" -> { }
            case "stop" -> {
                out.println("Saving and stopping the server");
                // Saves only the overworld's saved data; the game saves all worlds and players
                // when it stops.
                server.method_30002().method_17983().method_125();
                return false;
            }
            case "join" -> {
                player = new class_3222(server, name,
                        UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
                server.players.put(name, player);
                out.println(name + " joined the game");
                // Passes null as the packet sender, where Fabric passes a real one.
                ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
            }
            case "op", "as", "click", "grant" -> {
                if (player == null) {
                    out.println("No player named " + name + " has joined");
                } else {
                    playerLine(player, words[0], words.length > 2 ? words[2] : "");
                }
            }
            default -> server.method_3734().method_44252(server.method_3739(), line);
        }
        return true;
    }

    private void playerLine(class_3222 player, String verb, String argument) {
        String name = player.method_5477().getString();
        switch (verb) {
            case "op" -> {
                // Sets the level on the player directly; the game keeps operators in its op list
                // instead.
                player.permissionLevel = 4;
                out.println("Made " + name + " a server operator");
            }
            case "as" -> {
                class_1703 before = player.field_7512;
                server.method_3734().method_44252(new class_2168(server, player, name, player.permissionLevel, false), argument);
                if (player.field_7512 != before) {
                    printMenu(player);
                }
            }
            case "click" -> {
                if (player.field_7512 == null) {
                    out.println(name + " has no menu open");
                    return;
                }
                player.field_7512.method_7593(Integer.parseInt(argument), 0, class_1713.field_7790, player);
                printMenu(player);
            }
            default -> {
                class_8779 advancement = server.method_3851().method_12896(class_2960.method_60654(argument));
                if (advancement == null) {
                    out.println("Unknown advancement: " + argument);
                    return;
                }
                player.method_14236().grant(advancement);
                out.println(name + " has made the advancement [" + argument + "]");
            }
        }
    }

    private void printMenu(class_3222 player) {
        out.println("[" + player.method_5477().getString() + " menu] " + player.menuTitle.getString());
        class_1263 inventory = ((class_1707) player.field_7512).method_7629();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                class_2561 customName = stack.method_57824(class_9334.field_49631);
                class_9279 customData = stack.method_57824(class_9334.field_49628);
                out.println("  slot " + slot + ": " + stack.method_7909()
                        + " \"" + (customName == null ? "" : customName.getString()) + "\""
                        + (customData == null ? "" : " " + customData));
            }
        }
    }
}

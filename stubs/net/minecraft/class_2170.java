// Stand-in for the game's CommandManager: runs command lines through the dispatcher and logs them.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.PrintStream;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /**
     * Listeners get null registry access here, where Fabric passes the game's real one.
     */
    public class_2170() {
        // Fabric API fires command registration as the command manager is made.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_5364.field_25419);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        PrintStream log = source.method_9211().out;
        log.println("[Server] " + source + " ran: " + line);
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            log.println("[Server] Unknown command: " + line);
            source.method_45068(class_2561.method_43470(e.getMessage()));
        }
    }

    public enum class_5364 {
        field_25419
    }
}

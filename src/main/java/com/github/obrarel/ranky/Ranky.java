/*
 * Mod entry point: it loads the title config at startup, gets the persistent TitleState once the
 * server has started, and registers the /titles, /ranks and /ranky reload commands. The first two
 * open the title picker for the calling player, and reload reads the config file into TitleConfig
 * again. getTitleState returns null until the server-start hook has run.
 */
package com.github.obrarel.ranky;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_18;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_4284;

public class Ranky implements ModInitializer {
    public static final String MOD_ID = "ranky";
    /**
     * Set in the server-start callback; CommandScreenHandler reads it through getTitleState.
     */
    private static TitleState titleState;

    public static TitleState getTitleState() {
        return titleState;
    }

    @Override
    public void onInitialize() {
        // The config is read before any server exists, so the group map is ready when the first
        // screen opens.
        TitleConfig.load();

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            class_18.class_8645<TitleState> type = new class_18.class_8645<>(
                    TitleState::new,
                    (nbt, registryLookup) -> TitleState.createFromNbt(nbt),
                    class_4284.field_19212
            );
            // Loaded under the id "ranky" through a type that either creates an empty TitleState
            // or rebuilds one from saved NBT; TitleManager loads the same id separately.
            titleState = server.method_30002().method_17983().method_17924(type, "ranky");
            TitleManager.init(server);
        });

        registerCommands();
    }

    private void registerCommands() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Register both /titles and /ranks
            dispatcher.register(class_2170.method_9247("titles")
                    .executes(this::openCommandUI));

            dispatcher.register(class_2170.method_9247("ranks")
                    .executes(this::openCommandUI));

            // Register /ranky reload command (admin only)
            dispatcher.register(class_2170.method_9247("ranky")
                    .requires(source -> source.method_9259(4))
                    .then(class_2170.method_9247("reload")
                            .executes(context -> {
                                TitleConfig.load();
                                // Screens that are already open keep the map they were built with.
                                context.getSource().method_45068(class_2561.method_43470("Configuration reloaded!"));
                                return 1;
                            })));
        });
    }

    private int openCommandUI(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // Sources that are not players get a message and a result of 0 instead.
        if (source.method_44023() != null) {
            source.method_44023().method_17355(new CommandScreenHandlerFactory());
            return 1;
        }
        source.method_45068(class_2561.method_43470("This command can only be executed by players"));
        return 0;
    }
}

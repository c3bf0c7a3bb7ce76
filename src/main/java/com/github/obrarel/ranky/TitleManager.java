/*
 * Keeps its own reference to the persistent title state, loaded under the same "ranky" id that
 * Ranky uses, and logs a player's stored title when they join. init must run before any other
 * method, because the state and server fields are null until then; Ranky calls it from its
 * server-start hook. The set and remove methods change the map and call method_80 after each
 * change.
 */
package com.github.obrarel.ranky;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_18;
import net.minecraft.class_3222;
import net.minecraft.class_4284;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TitleManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(Ranky.MOD_ID);
    private static TitleState titleState;
    private static MinecraftServer server;

    public static void init(MinecraftServer server) {
        TitleManager.server = server;
        registerEvents();
        loadState();
    }

    private static void registerEvents() {
        // The callback only logs; it sends nothing to the player and changes no state.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            String title = getCurrentTitle(player);
            if (title != null) {
                LOGGER.info("Loaded title '{}' for player {}", title, player.method_5477().getString());
            }
        });
    }

    private static void loadState() {
        class_18.class_8645<TitleState> type = new class_18.class_8645<>(
                TitleState::new,
                (nbt, registryLookup) -> TitleState.createFromNbt(nbt),
                class_4284.field_19212
        );
        titleState = server.method_30002().method_17983().method_17924(type, "ranky");
    }

    public static String getCurrentTitle(class_3222 player) {
        // Returns null for a player with no stored title.
        return titleState.playerTitles.get(player.method_5667());
    }

    public static void setCurrentTitle(class_3222 player, String title) {
        titleState.playerTitles.put(player.method_5667(), title);
        titleState.method_80();
        LOGGER.info("Set title '{}' for player {}", title, player.method_5477().getString());
    }

    public static void removeTitle(class_3222 player) {
        titleState.playerTitles.remove(player.method_5667());
        titleState.method_80();
        LOGGER.info("Removed title for player {}", player.method_5477().getString());
    }
}

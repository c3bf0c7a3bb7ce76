/*
 * Persists each player's current title name, keyed by UUID, inside a "titles" compound whose keys
 * are UUID strings. createFromNbt rebuilds the map from that layout and method_75 writes it back,
 * so a saved state reloads to the same entries, except that empty titles are dropped on load.
 */
package com.github.obrarel.ranky;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TitleState extends class_18 {
    private static final Logger LOGGER = LoggerFactory.getLogger(Ranky.MOD_ID);
    /**
     * Package-visible, so the screen handler and TitleManager read and write it directly;
     * ConcurrentHashMap rejects null keys and values, so a null title cannot be stored.
     */
    final Map<UUID, String> playerTitles = new ConcurrentHashMap<>();

    public static TitleState createFromNbt(class_2487 nbt) {
        TitleState state = new TitleState();
        try {
            class_2487 titles = nbt.method_10562("titles");
            // A malformed key is logged and skipped without stopping the remaining entries.
            titles.method_10541().forEach(key -> {
                try {
                    UUID uuid = UUID.fromString(key);
                    String title = titles.method_10558(key);
                    if (!title.isEmpty()) {
                        state.playerTitles.put(uuid, title);
                    }
                } catch (IllegalArgumentException e) {
                    LOGGER.warn("Invalid UUID found in saved data: {}", key);
                }
            });
        } catch (Exception e) {
            // Any other failure returns the entries read so far instead of abandoning the load.
            LOGGER.error("Error loading TitleState: ", e);
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 wrapperLookup) {
        try {
            class_2487 titles = new class_2487();
            playerTitles.forEach((uuid, title) -> {
                if (uuid != null && title != null) {
                    // Each player becomes one string entry, for example a UUID string mapped to
                    // "Herald".
                    titles.method_10582(uuid.toString(), title);
                }
            });
            nbt.method_10566("titles", titles);
        } catch (Exception e) {
            LOGGER.error("Error saving TitleState: ", e);
        }
        return nbt;
    }
}

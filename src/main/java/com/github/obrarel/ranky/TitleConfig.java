/*
 * Holds the title groups loaded from ranky_titles.json in the loader's config directory, keyed by
 * group id. load writes a default file when none exists and then parses the file with Gson; a read
 * or parse failure, or an empty file, switches to in-memory defaults and leaves the file
 * unchanged. getGroups returns the current map, and each load replaces that map with a new one
 * instead of editing it.
 */
package com.github.obrarel.ranky;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TitleConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(Ranky.MOD_ID);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Replaced as a whole on each load, so anyone holding an earlier reference keeps seeing the
     * old groups.
     */
    private static Map<String, TitleGroup> groups = new HashMap<>();

    public static void load() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path configFile = configDir.resolve("ranky_titles.json");

        LOGGER.info("Loading Ranky configuration from: {}", configFile);

        // Create default config if it doesn't exist
        if (!Files.exists(configFile)) {
            LOGGER.info("No configuration file found, creating default config...");
            createDefaultConfig(configFile);
        }

        try {
            String json = Files.readString(configFile);
            // A file containing {} parses to an empty map, which is accepted and shows no groups.
            groups = GSON.fromJson(json, new TypeToken<Map<String, TitleGroup>>(){}.getType());
            // Gson gives null for an empty file.
            if (groups == null) {
                throw new IOException("Configuration file is empty");
            }
            LOGGER.info("Successfully loaded {} title groups from configuration", groups.size());
        } catch (IOException | JsonParseException e) {
            LOGGER.error("Failed to load configuration:", e);
            LOGGER.info("Using default configuration instead");
            // The broken file stays on disk, so the next load fails the same way until the file is
            // edited.
            groups = createDefaultGroups();
        }
    }

    /**
     * Builds two groups: "ranks", with Adept (no requirements) and Herald (one advancement), and
     * "achievements", with no entries. The map keys become the group ids in the written file.
     */
    private static Map<String, TitleGroup> createDefaultGroups() {
        Map<String, TitleGroup> defaultGroups = new HashMap<>();

        // Create Ranks group
        TitleGroup ranksGroup = new TitleGroup();
        ranksGroup.name = "Ranks";
        ranksGroup.icon = "minecraft:diamond";
        ranksGroup.entries = new ArrayList<>();

        TitleEntry adept = new TitleEntry();
        adept.name = "Adept";
        // {player} in a command is replaced with the player's name just before the command runs.
        adept.setCommand = "lp user {player} parent add adept";
        adept.removeCommand = "lp user {player} parent remove adept";
        adept.item = "minecraft:name_tag";
        adept.requirements = new ArrayList<>();

        TitleEntry herald = new TitleEntry();
        herald.name = "Herald";
        herald.setCommand = "lp user {player} parent add herald";
        herald.removeCommand = "lp user {player} parent remove herald";
        herald.item = "minecraft:diamond";
        herald.requirements = List.of("minecraft:story/mine_diamond");

        ranksGroup.entries.add(adept);
        ranksGroup.entries.add(herald);

        // Create Achievements group
        TitleGroup achievementsGroup = new TitleGroup();
        achievementsGroup.name = "Achievements";
        achievementsGroup.icon = "minecraft:experience_bottle";
        achievementsGroup.entries = new ArrayList<>();

        defaultGroups.put("ranks", ranksGroup);
        defaultGroups.put("achievements", achievementsGroup);

        return defaultGroups;
    }

    private static void createDefaultConfig(Path configFile) {
        try {
            Files.createDirectories(configFile.getParent());
            Map<String, TitleGroup> defaultGroups = createDefaultGroups();
            // The field names of TitleGroup and TitleEntry become the JSON keys of the written
            // file.
            String json = GSON.toJson(defaultGroups);
            Files.writeString(configFile, json);
            LOGGER.info("Created default configuration file");
        } catch (IOException e) {
            LOGGER.error("Failed to create default configuration:", e);
        }
    }

    public static Map<String, TitleGroup> getGroups() {
        return groups;
    }

    /**
     * Any failure to parse or look up the id falls back to the name tag.
     */
    public static class_1792 getItemFromString(String itemId) {
        try {
            return class_7923.field_41178.method_17966(class_2960.method_60654(itemId)).orElseThrow();
        } catch (Exception e) {
            LOGGER.error("Failed to get item for ID: {}, using NAME_TAG instead", itemId);
            return class_1802.field_8448;
        }
    }

    /**
     * A group as stored in the config; icon is an item id resolved with getItemFromString, and
     * entries keep the file's order, which sets the order of the title buttons.
     */
    public static class TitleGroup {
        public String name;
        public String icon;
        public List<TitleEntry> entries;
    }

    /**
     * name is shown on the button and stored as the player's current title; requirements lists
     * advancement ids that must all be earned.
     */
    public static class TitleEntry {
        public String name;
        public String setCommand;
        public String removeCommand;
        public String item;
        public List<String> requirements;
    }
}

/*
 * Runs the mod end to end on a Main server built over a fresh temporary directory, with its
 * console output gathered in one buffer that every restart within a test shares. config writes the
 * title file directly, so it must come before the start or reload meant to read it. start may run
 * again in the same test to check what survives a restart. Tests check printed menu slots, command
 * log lines and action-bar text, plus values read through the mod's static accessors.
 */
package com.github.obrarel.ranky;

import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** Drives the mod through the stand-in server's own start and console lines. */
class RankyTest {
    /**
     * JUnit gives each test its own empty directory, so config files and saved data never carry
     * over between tests.
     */
    @TempDir
    Path dir;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Main server;

    private void start() throws Exception {
        server = new Main(dir, new PrintStream(output, true));
    }

    /** What the server prints for one console line. */
    private String run(String line) {
        // Clears earlier output, including start-up messages, so the result holds nothing from
        // before this line.
        output.reset();
        server.run(line);
        return output.toString();
    }

    /** One group "g" of titles; "Name>advancement" requires that advancement. */
    private void config(String... titles) throws Exception {
        StringBuilder entries = new StringBuilder();
        for (String title : titles) {
            // Only the text before the first '>' becomes the name and only the next part becomes a
            // requirement; anything after a second '>' is dropped.
            String[] parts = title.split(">");
            // Commas go only between entries. For example "Herald>minecraft:story/mine_diamond"
            // becomes an entry named Herald with set command "set Herald {player}", remove command
            // "remove Herald {player}" and requirements ["minecraft:story/mine_diamond"], while
            // "Adept" gets requirements [].
            entries.append(entries.length() == 0 ? "" : ",").append(String.format("{\"name\":\"%1$s\","
                    + "\"setCommand\":\"set %1$s {player}\",\"removeCommand\":\"remove %1$s {player}\","
                    + "\"item\":\"minecraft:name_tag\",\"requirements\":[%2$s]}",
                    parts[0], parts.length > 1 ? "\"" + parts[1] + "\"" : ""));
        }
        // Needed when no start has run yet in this test, since the config folder may not exist
        // then.
        Files.createDirectories(dir.resolve("config"));
        // Overwrites any file an earlier start wrote; group id g, name Group and the diamond icon
        // are what the menu assertions look for.
        Files.writeString(dir.resolve("config/ranky_titles.json"),
                "{\"g\":{\"name\":\"Group\",\"icon\":\"minecraft:diamond\",\"entries\":[" + entries + "]}}");
    }

    /** Starts, lets Steve join and open the only group; gives its title page. */
    private String openGroup() throws Exception {
        start();
        run("join Steve");
        run("as Steve /titles");
        return run("click Steve 10");
    }

    @Test
    void firstStartWritesDefaultConfigAndMenuShowsTheEditedFile() throws Exception {
        start();
        String written = Files.readString(dir.resolve("config/ranky_titles.json"));
        assertEquals(Set.of("ranks", "achievements"), JsonParser.parseString(written).getAsJsonObject().keySet());

        config("Adept");
        start();
        run("join Steve");
        String menu = run("as Steve /titles");
        assertTrue(menu.contains("slot 10: minecraft:diamond \"Group\" {\"groupId\":\"g\"}"), menu);
        assertFalse(menu.contains("Ranks"), menu);
    }

    @Test
    void titlesAndRanksOpenTheGroupMenuForPlayersOnly() throws Exception {
        start();
        run("join Steve");
        for (String command : new String[] {"/titles", "/ranks"}) {
            String menu = run("as Steve " + command);
            assertTrue(menu.contains("[Steve menu] Ranky - Title Changer"), menu);
            assertTrue(menu.contains("slot 10: ") && menu.contains("slot 11: ") && !menu.contains("slot 12: "), menu);
            assertTrue(menu.contains("slot 22: minecraft:paper \"Page 1/1\""), menu);
        }
        // A bare line runs as the server console rather than as a player, and the command must
        // refuse it.
        assertTrue(run("titles").contains("[Server] This command can only be executed by players"));
    }

    @Test
    void lockedTitlesUnlockOnceGrantedAndBackReturnsToGroups() throws Exception {
        // Three titles: one with no requirement, one whose advancement is granted later, and one
        // whose advancement the test never grants.
        config("Adept", "Herald>minecraft:story/mine_diamond", "Typo>minecraft:story/unknown");
        String titles = openGroup();
        assertTrue(titles.contains("slot 10: minecraft:name_tag \"Adept\""), titles);
        // The newline after the closing quote checks that nothing else follows the locked label on
        // its line.
        assertTrue(titles.contains("slot 11: minecraft:barrier \"§fHerald§r (Locked)\"\n"), titles);
        assertTrue(titles.contains("slot 12: minecraft:barrier \"§fTypo§r (Locked)\"\n"), titles);
        assertFalse(run("click Steve 11").contains("Title updated"));

        run("grant Steve minecraft:story/mine_diamond");
        // Slot 0 leads back to the group list; the title page is then reopened to see the newly
        // granted title unlocked.
        assertTrue(run("click Steve 0").contains("slot 10: minecraft:diamond \"Group\""));
        titles = run("click Steve 10");
        assertTrue(titles.contains("slot 11: minecraft:name_tag \"Herald\""), titles);
        assertTrue(titles.contains("\"§fTypo§r (Locked)\""), titles);
    }

    @Test
    void nextPageShowsTheEighthTitleAndPreviousReturns() throws Exception {
        config("T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8");
        String first = openGroup();
        // Expects seven titles per page in slots 10 to 16, so eight titles make two pages: T1 to
        // T7 on page 1 and T8 alone in slot 10 of page 2.
        assertTrue(first.contains("slot 16: minecraft:name_tag \"T7\"") && first.contains("\"Page 1/2\""), first);
        String second = run("click Steve 26");
        assertTrue(second.contains("slot 10: minecraft:name_tag \"T8\"") && second.contains("\"Page 2/2\""), second);
        assertTrue(second.contains("slot 18: minecraft:arrow \"Previous Page\"") && !second.contains("slot 26"), second);
        assertTrue(run("click Steve 18").contains("\"Page 1/2\""));
    }

    @Test
    void titleChangeRemovesTheOldTitleThenSetsTheNewOneAsTheServer() throws Exception {
        config("Adept", "Herald");
        openGroup();
        run("click Steve 10");
        String change = run("click Steve 11");
        int remove = change.indexOf("Server (level 4, silent) ran: remove Adept Steve");
        int set = change.indexOf("Server (level 4, silent) ran: set Herald Steve");
        // remove >= 0 rules out a missing line, since indexOf gives -1, and set > remove demands
        // the removal be logged first.
        assertTrue(remove >= 0 && set > remove, change);
        assertTrue(change.contains("[Steve action bar] Title updated to: Herald"), change);
        assertEquals("Herald", Ranky.getTitleState().playerTitles.get(server.server.players.get("Steve").method_5667()));
    }

    @Test
    void titleSurvivesRestartAndReaderSkipsBadEntries() throws Exception {
        config("Adept", "Herald");
        openGroup();
        run("click Steve 10");
        // openGroup's start builds a new server over the same directory after stop, so the next
        // click only finds Adept to remove if it was saved.
        run("stop");
        openGroup();
        assertTrue(run("click Steve 11").contains("ran: remove Adept Steve"));

        // Three entries: a key that is not a UUID, a well-formed UUID with an empty title, and a
        // well-formed UUID with a non-empty title; only one should be kept.
        class_2487 nbt = new class_2487(JsonParser.parseString("{\"titles\":{\"not-a-uuid\":\"Adept\","
                + "\"5627dd98-e6be-3c21-b8a8-e92344183641\":\"\",\"5627dd98-e6be-3c21-b8a8-e92344183642\":\"Herald\"}}")
                .getAsJsonObject());
        assertEquals(1, TitleState.createFromNbt(nbt).playerTitles.size());
    }

    @Test
    void titleManagerSeesTheChosenTitleUntilRemoved() throws Exception {
        config("Adept");
        openGroup();
        run("click Steve 10");
        class_3222 steve = server.server.players.get("Steve");
        assertEquals("Adept", TitleManager.getCurrentTitle(steve));
        TitleManager.removeTitle(steve);
        assertNull(TitleManager.getCurrentTitle(steve));
    }

    @Test
    void reloadReadsTheConfigForLevelFourOnly() throws Exception {
        start();
        run("join Steve");
        // Written after start, so the default groups stay loaded until a reload reads this file.
        config("Adept");
        // Expects the unknown-command reply, the one the dispatcher gives when a source may not
        // use a word, rather than a refusal message.
        assertTrue(run("as Steve /ranky reload").contains("[Steve] Unknown or incomplete command"));
        assertTrue(TitleConfig.getGroups().containsKey("ranks"));
        assertTrue(run("ranky reload").contains("[Server] Configuration reloaded!"));
        assertEquals(Set.of("g"), TitleConfig.getGroups().keySet());
    }

    @Test
    void badIconAndUnreadableConfigFallBack() throws Exception {
        assertSame(class_1802.field_8448, TitleConfig.getItemFromString("Not An Id!"));

        Path file = dir.resolve("config/ranky_titles.json");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(file, "");
        start();
        assertEquals(Set.of("ranks", "achievements"), TitleConfig.getGroups().keySet());
        Files.writeString(file, "{\"g\":");
        assertTrue(run("ranky reload").contains("Configuration reloaded!"));
        assertEquals(Set.of("ranks", "achievements"), TitleConfig.getGroups().keySet());

        Files.delete(file);
        // A directory at the config path can't be read or written as a file; start must fall back
        // to the defaults and leave the directory in place.
        Files.createDirectories(file);
        start();
        assertEquals(Set.of("ranks", "achievements"), TitleConfig.getGroups().keySet());
        assertTrue(Files.isDirectory(file));
    }
}

/*
 * Builds a two-level title picker inside a 27-slot menu: a paged list of configured groups, then,
 * after one is picked, a paged list of that group's titles. Every redraw goes through setupUI,
 * which empties all slots and refills them from the view flags and currentPage, so any change to
 * those fields must be followed by setupUI. Buttons carry a small compound with the keys "action",
 * "groupId" or "titleName", and handleClick reads it back to decide what a click means; stacks
 * without one do nothing when clicked. Choosing a title runs the old title's remove command, then
 * the new one's set command, and records the new name in Ranky's title state.
 */
package com.github.obrarel.ranky;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_8779;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class CommandScreenHandler extends class_1707 {
    /**
     * Seven entries per page fill slots 10 through 16; slot 0 holds Back, 18 Previous, 22 the page
     * label and 26 Next.
     */
    private static final int ITEMS_PER_PAGE = 7;
    private final class_1263 inventory;
    private int currentPage = 0;
    private final class_3222 player;
    /**
     * Captured once from TitleConfig at construction; a later reload gives TitleConfig a new map,
     * so an open screen keeps the groups it started with.
     */
    private final Map<String, TitleConfig.TitleGroup> availableGroups;
    /**
     * selectedGroup is a key of availableGroups and only has meaning while isInGroupView is false;
     * handleClick sets or clears both together and resets currentPage each time.
     */
    private String selectedGroup = null;
    private boolean isInGroupView = true;

    public CommandScreenHandler(int syncId, class_1661 playerInventory) {
        super(class_3917.field_17326, syncId, playerInventory, new class_1277(27), 3);
        this.inventory = method_7629();
        // The cast throws for any player of another type; hasAdvancement relies on this field to
        // check requirements.
        this.player = (class_3222) playerInventory.field_7546;
        this.availableGroups = TitleConfig.getGroups();
        // The first draw shows page 0 of the group view.
        setupUI();
    }

    private void setupUI() {
        // Clearing first removes buttons left from the previous view, such as a Next button that
        // no longer applies on the last page.
        clearInventory();

        if (isInGroupView) {
            setupGroupButtons();
        } else {
            setupTitleButtons();
        }

        // Setup navigation buttons
        setupNavigationButtons();
    }

    private void clearInventory() {
        for (int i = 0; i < inventory.method_5439(); i++) {
            inventory.method_5447(i, class_1799.field_8037);
        }
    }

    private void setupGroupButtons() {
        // Page order follows the map's iteration order, and getTotalPages counts the same map.
        List<TitleConfig.TitleGroup> groups = new ArrayList<>(availableGroups.values());
        int startIndex = currentPage * ITEMS_PER_PAGE;
        // Example: with 10 groups on page 1, startIndex is 7 and endIndex is min(14, 10) = 10, so
        // three buttons land in slots 10, 11 and 12.
        int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, groups.size());

        for (int i = startIndex; i < endIndex; i++) {
            TitleConfig.TitleGroup group = groups.get(i);
            int slot = 10 + (i - startIndex);
            addGroupButton(slot, group);
        }
    }

    private void addGroupButton(int slot, TitleConfig.TitleGroup group) {
        class_1799 stack = new class_1799(TitleConfig.getItemFromString(group.icon));
        class_2487 nbt = new class_2487();
        // The compound stores the map key rather than the display name, because handleClick uses
        // it directly as selectedGroup.
        nbt.method_10582("groupId", getGroupId(group));
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(group.name));
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        inventory.method_5447(slot, stack);
    }

    /**
     * Matches by identity, so it finds the key whose value is this exact object, and returns an
     * empty string if none does.
     */
    private String getGroupId(TitleConfig.TitleGroup targetGroup) {
        return availableGroups.entrySet().stream()
                .filter(entry -> entry.getValue() == targetGroup)
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse("");
    }

    private void setupTitleButtons() {
        // With a missing or unknown key the title area stays empty, while the navigation buttons
        // are still drawn.
        if (selectedGroup == null || !availableGroups.containsKey(selectedGroup)) {
            return;
        }

        List<TitleConfig.TitleEntry> titles = availableGroups.get(selectedGroup).entries;
        int startIndex = currentPage * ITEMS_PER_PAGE;
        int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, titles.size());

        for (int i = startIndex; i < endIndex; i++) {
            TitleConfig.TitleEntry title = titles.get(i);
            int slot = 10 + (i - startIndex);

            // Entries that fail their requirements get a locked stack with no compound, so
            // clicking them does nothing.
            if (canUseTitle(title)) {
                addTitleButton(slot, title);
            } else {
                addLockedButton(slot, title);
            }
        }
    }

    private void addTitleButton(int slot, TitleConfig.TitleEntry title) {
        class_1799 stack = new class_1799(TitleConfig.getItemFromString(title.item));
        class_2487 nbt = new class_2487();
        nbt.method_10582("titleName", title.name);
        // Both keys are needed, because handleClick accepts a title click only when titleName and
        // groupId are both present.
        nbt.method_10582("groupId", selectedGroup);

        stack.method_57379(class_9334.field_49631, class_2561.method_43470(title.name));
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        inventory.method_5447(slot, stack);
    }

    private void addLockedButton(int slot, TitleConfig.TitleEntry title) {
        class_1799 stack = new class_1799(class_1802.field_8077);
        stack.method_57379(class_9334.field_49631,
                class_2561.method_43470("§f" + title.name + "§r (Locked)"));
        inventory.method_5447(slot, stack);
    }

    private void setupNavigationButtons() {
        // The Back button appears only in title view.
        if (!isInGroupView) {
            class_1799 backStack = new class_1799(class_1802.field_8361);
            class_2487 nbt = new class_2487();
            nbt.method_10582("action", "back_to_groups");
            backStack.method_57379(class_9334.field_49631, class_2561.method_43470("Back to Groups"));
            backStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            inventory.method_5447(0, backStack);
        }

        // Previous appears only after the first page and Next only before the last, matching the
        // bounds handleClick checks again.
        if (currentPage > 0) {
            class_1799 prevStack = new class_1799(class_1802.field_8107);
            class_2487 nbt = new class_2487();
            nbt.method_10582("action", "prev_page");
            prevStack.method_57379(class_9334.field_49631, class_2561.method_43470("Previous Page"));
            prevStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            inventory.method_5447(18, prevStack);
        }

        // The page label has no compound and so ignores clicks.
        class_1799 pageStack = new class_1799(class_1802.field_8407);
        int totalPages = getTotalPages();
        pageStack.method_57379(class_9334.field_49631,
                class_2561.method_43470(String.format("Page %d/%d", currentPage + 1, totalPages)));
        inventory.method_5447(22, pageStack);

        if (currentPage < totalPages - 1) {
            class_1799 nextStack = new class_1799(class_1802.field_8107);
            class_2487 nbt = new class_2487();
            nbt.method_10582("action", "next_page");
            nextStack.method_57379(class_9334.field_49631, class_2561.method_43470("Next Page"));
            nextStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            inventory.method_5447(26, nextStack);
        }
    }

    private int getTotalPages() {
        // In title view, a missing group counts as zero entries, which is one empty page.
        int itemCount = isInGroupView ?
                availableGroups.size() :
                (selectedGroup != null && availableGroups.containsKey(selectedGroup) ?
                        availableGroups.get(selectedGroup).entries.size() : 0);
        // Rounds up and never returns less than one: 0 items gives (-1 / 7) + 1 = 0 + 1 = 1,
        // because Java division truncates toward zero; 7 items give 1, and 8 give (7 / 7) + 1 = 2.
        return ((itemCount - 1) / ITEMS_PER_PAGE) + 1;
    }

    @Override
    public void method_7593(int slotId, int button, class_1713 actionType, class_1657 player) {
        // Only server players clicking one of the 27 menu slots reach handleClick, and only when
        // that slot's stack holds a compound.
        if (player instanceof class_3222 && slotId >= 0 && slotId < inventory.method_5439()) {
            class_1799 clickedStack = inventory.method_5438(slotId);
            if (!clickedStack.method_7960() && clickedStack.method_57824(class_9334.field_49628) != null) {
                handleClick(clickedStack, (class_3222) player);
            }
        }

        // Menu slot ids and any negative id stop here, so the superclass never handles them; only
        // ids from 27 upward are passed on.
        if (slotId < 27) {
            return;
        }
        super.method_7593(slotId, button, actionType, player);
    }

    private void handleClick(class_1799 clickedStack, class_3222 player) {
        class_2487 nbt = clickedStack.method_57824(class_9334.field_49628).method_57461();

        // Handle navigation buttons
        if (nbt.method_10545("action")) {
            String action = nbt.method_10558("action");
            switch (action) {
                case "prev_page" -> {
                    if (currentPage > 0) {
                        currentPage--;
                        setupUI();
                    }
                }
                case "next_page" -> {
                    // Same bound the Next button was drawn with: with 8 entries the last page
                    // index is 1, so a click while on page 1 is ignored.
                    if (currentPage < getTotalPages() - 1) {
                        currentPage++;
                        setupUI();
                    }
                }
                case "back_to_groups" -> {
                    isInGroupView = true;
                    selectedGroup = null;
                    currentPage = 0;
                    setupUI();
                }
            }
            return;
        }

        // Handle group selection
        if (nbt.method_10545("groupId") && isInGroupView) {
            selectedGroup = nbt.method_10558("groupId");
            isInGroupView = false;
            currentPage = 0;
            setupUI();
            return;
        }

        // Handle title selection
        if (nbt.method_10545("titleName") && nbt.method_10545("groupId") && !isInGroupView) {
            String groupId = nbt.method_10558("groupId");
            String newTitleName = nbt.method_10558("titleName");

            // The key and name come from the clicked stack, so both are looked up again in the map
            // before any command runs.
            if (!availableGroups.containsKey(groupId)) return;

            TitleConfig.TitleEntry newTitle = getTitleEntry(groupId, newTitleName);
            if (newTitle == null) return;

            // The stored name is searched across all groups, and the first entry with that name
            // supplies the remove command; if none matches, nothing is removed.
            String currentTitleName = getCurrentTitle(player);
            if (currentTitleName != null) {
                TitleConfig.TitleEntry currentTitle = findTitleInAllGroups(currentTitleName);
                if (currentTitle != null) {
                    executeCommand(player, currentTitle.removeCommand.replace("{player}",
                            player.method_5477().getString()));
                }
            }

            // Picking the title already held still runs its remove command and then its set
            // command.
            executeCommand(player, newTitle.setCommand.replace("{player}",
                    player.method_5477().getString()));
            // Stored by name only, so findTitleInAllGroups resolves it later; when names repeat
            // across groups, the first match wins.
            setCurrentTitle(player, newTitleName);
            player.method_7353(class_2561.method_43470("Title updated to: " + newTitleName), true);
        }
    }

    private TitleConfig.TitleEntry getTitleEntry(String groupId, String titleName) {
        // Returns null when the group key is unknown or when no entry has exactly that
        // case-sensitive name.
        if (!availableGroups.containsKey(groupId)) return null;
        return availableGroups.get(groupId).entries.stream()
                .filter(title -> title.name.equals(titleName))
                .findFirst()
                .orElse(null);
    }

    private TitleConfig.TitleEntry findTitleInAllGroups(String titleName) {
        return availableGroups.values().stream()
                .flatMap(group -> group.entries.stream())
                .filter(title -> title.name.equals(titleName))
                .findFirst()
                .orElse(null);
    }

    private void executeCommand(class_3222 player, String command) {
        // Runs as the server console with permission level 4, without feedback
        player.method_5682().method_3734().method_44252(
                player.method_5682().method_3739().method_9206(4).method_9217(),
                command
        );
    }

    private String getCurrentTitle(class_3222 player) {
        // Reads Ranky's state object, which stays null until the server-start hook has run.
        return Ranky.getTitleState().playerTitles.get(player.method_5667());
    }

    private void setCurrentTitle(class_3222 player, String title) {
        Ranky.getTitleState().playerTitles.put(player.method_5667(), title);
        // method_80 is called after each write to the map, here and in TitleManager.
        Ranky.getTitleState().method_80();
    }

    private boolean canUseTitle(TitleConfig.TitleEntry title) {
        // Null or empty requirements mean the title is never locked.
        if (title.requirements == null || title.requirements.isEmpty()) return true;
        // Every listed id must be earned, so a single unmet id locks the title.
        return title.requirements.stream().allMatch(this::hasAdvancement);
    }

    private boolean hasAdvancement(String id) {
        class_8779 advancement = player.method_5682().method_3851().method_12896(
                class_2960.method_60654(id)
        );
        // An id that matches no loaded advancement counts as not earned.
        if (advancement == null) return false;

        return player.method_14236().method_12882(advancement).method_740();
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Returns the empty stack for every slot, so this override never yields a stack.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Returns true for any player at any time.
        return true;
    }
}

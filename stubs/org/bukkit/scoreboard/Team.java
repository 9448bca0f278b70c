// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

/** A team of entries (player names) with options; unusable once unregistered. */
public class Team {

    public enum Option {
        NAME_TAG_VISIBILITY
    }

    public enum OptionStatus {
        ALWAYS, NEVER
    }

    private final String name;
    private Scoreboard scoreboard;
    private final Set<String> entries = new HashSet<>();
    private final Map<Option, OptionStatus> options = new EnumMap<>(Option.class);

    Team(String name, Scoreboard scoreboard) {
        this.name = name;
        this.scoreboard = scoreboard;
    }

    private void checkRegistered() {
        if (scoreboard == null)
            throw new IllegalStateException("Team " + name + " is unregistered");
    }

    public void setOption(Option option, OptionStatus status) {
        checkRegistered();
        options.put(option, status);
    }

    @Deprecated
    public void setNameTagVisibility(NameTagVisibility visibility) {
        setOption(Option.NAME_TAG_VISIBILITY, OptionStatus.valueOf(visibility.name()));
    }

    public boolean hasPlayer(Player player) {
        checkRegistered();
        return entries.contains(player.getName());
    }

    public void addPlayer(Player player) {
        checkRegistered();
        // In Bukkit an entry belongs to at most one team of a scoreboard and leaves its old one;
        // this stub leaves it in any other team.
        entries.add(player.getName());
    }

    public void removePlayer(Player player) {
        checkRegistered();
        entries.remove(player.getName());
    }

    public void unregister() {
        checkRegistered();
        scoreboard.teams.remove(name);
        scoreboard = null;
    }
}

package com.welrimex.btmanager.gameDomain.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of a team's players on the team screen: starters, substitutes or the rest. The
 * player list exists from construction and is filled by adding to it.
 */
public class Squad {

    private String name;
    private final List<Player> players = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Player> getPlayers() {
        return players;
    }
}

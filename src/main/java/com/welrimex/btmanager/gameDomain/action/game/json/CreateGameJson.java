package com.welrimex.btmanager.gameDomain.action.game.json;

import java.util.List;

/**
 * Whole roster payload as read by Gson: the game configuration, the position skill weights, teams,
 * legends and players.
 */
public class CreateGameJson {

    private List<GameJson> games;
    private List<ConfigSkillJson> configSkills;
    private List<TeamJson> teams;
    private List<LegendJson> legends;
    private List<PlayerJson> players;

    public List<GameJson> getGames() {
        return games;
    }

    public List<ConfigSkillJson> getConfigSkills() {
        return configSkills;
    }

    public List<TeamJson> getTeams() {
        return teams;
    }

    public List<LegendJson> getLegends() {
        return legends;
    }

    public List<PlayerJson> getPlayers() {
        return players;
    }
}

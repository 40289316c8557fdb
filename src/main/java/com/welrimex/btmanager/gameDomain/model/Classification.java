package com.welrimex.btmanager.gameDomain.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of the classification screen: a conference or division with its teams in order, or a
 * playoff round with its series.
 */
public class Classification {

    private String name;
    private List<Team> teams = new ArrayList<>();
    private List<Playoff> playoffs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public List<Playoff> getPlayoffs() {
        return playoffs;
    }

    public void setPlayoffs(List<Playoff> playoffs) {
        this.playoffs = playoffs;
    }
}

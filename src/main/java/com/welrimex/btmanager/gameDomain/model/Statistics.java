package com.welrimex.btmanager.gameDomain.model;

/**
 * A player's figures summed over several matches, or over a past season when year is set.
 */
public class Statistics extends MatchResult {

    private Integer year;
    private Integer matches;
    private String lastTeam;

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMatches() {
        return matches;
    }

    public void setMatches(Integer matches) {
        this.matches = matches;
    }

    public String getLastTeam() {
        return lastTeam;
    }

    public void setLastTeam(String lastTeam) {
        this.lastTeam = lastTeam;
    }
}

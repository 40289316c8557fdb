package com.welrimex.btmanager.datasource.model;

/**
 * Player statistics, with MatchResultDao's statistic columns. Stored as one row per player and
 * season (year, lastTeam), and also built by StatisticsDataSourceImpl as a per-player aggregate of
 * MatchResultDao rows, whose select aliases name the fields: teamId and yearsInLeague are only
 * filled that way.
 */
public class StatisticsDao extends MatchResultDao {

    private Integer matches;
    private Integer yearsInLeague;
    private Integer teamId;
    private Integer year;
    private String lastTeam;

    public Integer getMatches() {
        return matches;
    }

    public void setMatches(Integer matches) {
        this.matches = matches;
    }

    public Integer getYearsInLeague() {
        return yearsInLeague;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getLastTeam() {
        return lastTeam;
    }

    public void setLastTeam(String lastTeam) {
        this.lastTeam = lastTeam;
    }
}

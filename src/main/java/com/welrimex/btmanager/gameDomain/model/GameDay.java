/*
 * One day of the game calendar: its day number, a type and optional sub type taken from the string
 * constants, the matches of that day, the user's own match, and a playoff round. The two boolean
 * checks read only type and subType, so callers can tell from those strings whether to pause at
 * this day or treat it as a single-day step.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

import java.util.List;

public class GameDay extends BaseModel {

    /**
     * Types are compared with equals, so a stored type must match a constant exactly, including
     * case.
     */
    public static final String TYPE_LEAGUE = "LEAGUE";
    public static final String TYPE_ALL_STARS = "ALL_STARS";
    public static final String TYPE_PLAYOFFS = "PLAYOFFS";
    public static final String TYPE_END_LEAGUE = "END_LEAGUE";
    public static final String TYPE_SELECT_TEAM = "SELECT_TEAM";
    public static final String TYPE_RENEWALS = "RENEWALS";
    public static final String TYPE_DRAFT_ROUND = "DRAFT_ROUND";
    public static final String TYPE_FREE_AGENCY = "FREE_AGENCY";

    /**
     * Sub types refine a type. stopInPlayoffsAndAllStars checks only the playoffs calculate sub
     * type among them.
     */
    public static final String SUB_TYPE_DRAFT_ROUND_1 = "DRAFT_ROUND_1";
    public static final String SUB_TYPE_DRAFT_ROUND_2 = "DRAFT_ROUND_2";
    public static final String SUB_TYPE_LEAGUE_TRADES = "LEAGUE_TRADES";
    public static final String SUB_TYPE_LEAGUE_WAIVES = "LEAGUE_WAIVES";
    public static final String SUB_TYPE_PLAYOFFS_CALCULATE = "PLAYOFFS_CALCULATE";
    public static final String SUB_TYPE_PLAYOFFS_WORLD_FINAL = "PLAYOFFS_WORLD_FINAL";
    public static final String SUB_TYPE_ALL_STARS_1 = "ALL_STARS_1";
    public static final String SUB_TYPE_ALL_STARS_2 = "ALL_STARS_2";

    private Integer day;
    private String type;
    private String subType;
    private List<Match> matches;
    private Match userMatch;
    private Integer playoffsRound;

    /**
     * True for the playoffs calculate sub type whatever the type, or for any all stars day
     * whatever its sub type. A day with both type and sub type null gives false.
     */
    public boolean stopInPlayoffsAndAllStars() {
        return SUB_TYPE_PLAYOFFS_CALCULATE.equals(this.subType)
                || TYPE_ALL_STARS.equals(this.type);
    }

    /**
     * True for five types: end league, select team, renewals, draft round and free agency. League,
     * all stars, playoffs and a null type give false.
     */
    public boolean playOnlyOneDay() {
        return TYPE_END_LEAGUE.equals(this.type)
                || TYPE_SELECT_TEAM.equals(this.type)
                || TYPE_RENEWALS.equals(this.type)
                || TYPE_DRAFT_ROUND.equals(this.type)
                || TYPE_FREE_AGENCY.equals(this.type);
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Match getUserMatch() {
        return userMatch;
    }

    public void setUserMatch(Match userMatch) {
        this.userMatch = userMatch;
    }

    public List<Match> getMatches() {
        return matches;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public Integer getPlayoffsRound() {
        return playoffsRound;
    }

    public void setPlayoffsRound(Integer playoffsRound) {
        this.playoffsRound = playoffsRound;
    }
}

/*
 * Holds one team row: descriptive strings, salary figures, season and playoff tallies, tactic
 * settings, and PlayerDao references for a waived player, two stars and twenty lineup slots, all
 * behind plain getters and setters. Every field is boxed or an object, so any of them may be null,
 * and no setter checks or recomputes anything. Player slots are separate fields rather than a
 * collection, so code that walks the lineup has to visit getPlayerDao1 to getPlayerDao20 one by
 * one. Nothing here forbids storing the same PlayerDao object in several slots.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * Stored row of Team, with its League and Lineup flattened into columns. Player references
 * (waived player, stars, lineup slots playerDao1..playerDao20) are kept as player ids.
 */
public class TeamDao extends DaoBaseObject {

    /**
     * type, conference, code, country and division are free Strings with no allowed set enforced
     * here. A mistyped value is stored as given.
     */
    private String type;
    private String conference;
    /**
     * Boolean, so it may be null. Code that tests it directly without a null check throws
     * NullPointerException for a team where it was never set.
     */
    private Boolean userTeam;
    private String code;
    /**
     * A single Integer. Nothing here compares it with any player's positionFirst or
     * positionSecond.
     */
    private Integer necessaryPosition;
    private String country;
    private String division;
    /**
     * salaryCap and salaryPenalty are independent Integers. This class does not add them or
     * compare them with its players' salaries, so any cap check is done by callers.
     */
    private Integer salaryCap;
    private Integer salaryPenalty;
    /**
     * Only stored here. Nothing in this class sorts teams by it or keeps values unique, so two
     * teams can share the same order.
     */
    private Integer teamOrder;
    /**
     * A PlayerDao reference held outside the lineup slots. Setting it does not remove that player
     * from any playerDao slot.
     */
    private PlayerDao waivedLeaguePlayer;
    private String name;
    private String shortName;
    private Integer teamValue;
    /**
     * Won, tied and lost are three separate counters with no stored total, so a caller adds them:
     * 10 won, 2 tied and 4 lost give 16 games.
     */
    private Integer gamesWon;
    private Integer gamesTied;
    private Integer gamesLost;
    /**
     * Scored and allowed are kept apart, and callers compute any difference: 850 scored and 800
     * allowed give plus 50.
     */
    private Integer pointsScored;
    private Integer pointsAllowed;
    /**
     * The playoff fields form their own set beside the season tallies. Nothing here resets them,
     * so starting over means setting each one, including this flag, explicitly.
     */
    private Boolean eliminatedOfPlayoffs;
    private Integer playoffsPosition;
    /**
     * Stored independently of playoffsPosition. Neither field is derived from the other here.
     */
    private Integer playoffsRelativePosition;
    private Integer playoffsRoundsWon;
    private Integer playoffsGamesWon;
    private Integer playoffsGamesTied;
    private Integer playoffsPointsScored;
    /**
     * A Boolean with a null state. This class does not tie it to tactic, benchDeep or the shot
     * fields, which keep their values whatever it holds.
     */
    private Boolean auto;
    /**
     * tactic and benchDeep are plain Integers with no range checked here, so any value a caller
     * sets is kept.
     */
    private Integer tactic;
    private Integer benchDeep;
    /**
     * Both percentages are Integers with no check that they lie in 0 to 100 or how they relate, so
     * 60 and 60 are stored as readily as 30 and 70.
     */
    private Integer shotInteriorPercent;
    private Integer shotTriplePercent;
    /**
     * star1 and star2 are references separate from the lineup slots. A star need not appear in any
     * playerDao slot, and both stars may be the same object or null.
     */
    private PlayerDao star1;
    private PlayerDao star2;
    /**
     * First of twenty slot fields. An empty slot is just null, and the slot number is the only
     * order kept, so moving a player means clearing one slot and setting another.
     */
    private PlayerDao playerDao1;
    private PlayerDao playerDao2;
    private PlayerDao playerDao3;
    private PlayerDao playerDao4;
    private PlayerDao playerDao5;
    private PlayerDao playerDao6;
    private PlayerDao playerDao7;
    private PlayerDao playerDao8;
    private PlayerDao playerDao9;
    private PlayerDao playerDao10;
    private PlayerDao playerDao11;
    private PlayerDao playerDao12;
    private PlayerDao playerDao13;
    private PlayerDao playerDao14;
    private PlayerDao playerDao15;
    private PlayerDao playerDao16;
    private PlayerDao playerDao17;
    private PlayerDao playerDao18;
    private PlayerDao playerDao19;
    private PlayerDao playerDao20;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConference() {
        return conference;
    }

    public void setConference(String conference) {
        this.conference = conference;
    }

    public Boolean getUserTeam() {
        return userTeam;
    }

    public void setUserTeam(Boolean userTeam) {
        this.userTeam = userTeam;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getNecessaryPosition() {
        return necessaryPosition;
    }

    public void setNecessaryPosition(Integer necessaryPosition) {
        this.necessaryPosition = necessaryPosition;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public Integer getSalaryCap() {
        return salaryCap;
    }

    public void setSalaryCap(Integer salaryCap) {
        this.salaryCap = salaryCap;
    }

    public Integer getSalaryPenalty() {
        return salaryPenalty;
    }

    public void setSalaryPenalty(Integer salaryPenalty) {
        this.salaryPenalty = salaryPenalty;
    }

    public Integer getTeamOrder() {
        return teamOrder;
    }

    public void setTeamOrder(Integer teamOrder) {
        this.teamOrder = teamOrder;
    }

    public PlayerDao getWaivedLeaguePlayer() {
        return waivedLeaguePlayer;
    }

    public void setWaivedLeaguePlayer(PlayerDao waivedLeaguePlayer) {
        this.waivedLeaguePlayer = waivedLeaguePlayer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Integer getTeamValue() {
        return teamValue;
    }

    public void setTeamValue(Integer teamValue) {
        this.teamValue = teamValue;
    }

    public Integer getGamesWon() {
        return gamesWon;
    }

    public void setGamesWon(Integer gamesWon) {
        this.gamesWon = gamesWon;
    }

    public Integer getGamesTied() {
        return gamesTied;
    }

    public void setGamesTied(Integer gamesTied) {
        this.gamesTied = gamesTied;
    }

    public Integer getGamesLost() {
        return gamesLost;
    }

    public void setGamesLost(Integer gamesLost) {
        this.gamesLost = gamesLost;
    }

    public Integer getPointsScored() {
        return pointsScored;
    }

    public void setPointsScored(Integer pointsScored) {
        this.pointsScored = pointsScored;
    }

    public Integer getPointsAllowed() {
        return pointsAllowed;
    }

    public void setPointsAllowed(Integer pointsAllowed) {
        this.pointsAllowed = pointsAllowed;
    }

    public Boolean getEliminatedOfPlayoffs() {
        return eliminatedOfPlayoffs;
    }

    public void setEliminatedOfPlayoffs(Boolean eliminatedOfPlayoffs) {
        this.eliminatedOfPlayoffs = eliminatedOfPlayoffs;
    }

    public Integer getPlayoffsPosition() {
        return playoffsPosition;
    }

    public void setPlayoffsPosition(Integer playoffsPosition) {
        this.playoffsPosition = playoffsPosition;
    }

    public Integer getPlayoffsRelativePosition() {
        return playoffsRelativePosition;
    }

    public void setPlayoffsRelativePosition(Integer playoffsRelativePosition) {
        this.playoffsRelativePosition = playoffsRelativePosition;
    }

    public Integer getPlayoffsRoundsWon() {
        return playoffsRoundsWon;
    }

    public void setPlayoffsRoundsWon(Integer playoffsRoundsWon) {
        this.playoffsRoundsWon = playoffsRoundsWon;
    }

    public Integer getPlayoffsGamesWon() {
        return playoffsGamesWon;
    }

    public void setPlayoffsGamesWon(Integer playoffsGamesWon) {
        this.playoffsGamesWon = playoffsGamesWon;
    }

    public Integer getPlayoffsGamesTied() {
        return playoffsGamesTied;
    }

    public void setPlayoffsGamesTied(Integer playoffsGamesTied) {
        this.playoffsGamesTied = playoffsGamesTied;
    }

    public Integer getPlayoffsPointsScored() {
        return playoffsPointsScored;
    }

    public void setPlayoffsPointsScored(Integer playoffsPointsScored) {
        this.playoffsPointsScored = playoffsPointsScored;
    }

    public Boolean getAuto() {
        return auto;
    }

    public void setAuto(Boolean auto) {
        this.auto = auto;
    }

    public Integer getTactic() {
        return tactic;
    }

    public void setTactic(Integer tactic) {
        this.tactic = tactic;
    }

    public Integer getBenchDeep() {
        return benchDeep;
    }

    public void setBenchDeep(Integer benchDeep) {
        this.benchDeep = benchDeep;
    }

    public Integer getShotInteriorPercent() {
        return shotInteriorPercent;
    }

    public void setShotInteriorPercent(Integer shotInteriorPercent) {
        this.shotInteriorPercent = shotInteriorPercent;
    }

    public Integer getShotTriplePercent() {
        return shotTriplePercent;
    }

    public void setShotTriplePercent(Integer shotTriplePercent) {
        this.shotTriplePercent = shotTriplePercent;
    }

    public PlayerDao getStar1() {
        return star1;
    }

    public void setStar1(PlayerDao star1) {
        this.star1 = star1;
    }

    public PlayerDao getStar2() {
        return star2;
    }

    public void setStar2(PlayerDao star2) {
        this.star2 = star2;
    }

    public PlayerDao getPlayerDao1() {
        return playerDao1;
    }

    /**
     * Each slot setter replaces only its own field. It does not clear the player from other slots
     * or from star1, star2 or waivedLeaguePlayer.
     */
    public void setPlayerDao1(PlayerDao playerDao1) {
        this.playerDao1 = playerDao1;
    }

    public PlayerDao getPlayerDao2() {
        return playerDao2;
    }

    public void setPlayerDao2(PlayerDao playerDao2) {
        this.playerDao2 = playerDao2;
    }

    public PlayerDao getPlayerDao3() {
        return playerDao3;
    }

    public void setPlayerDao3(PlayerDao playerDao3) {
        this.playerDao3 = playerDao3;
    }

    public PlayerDao getPlayerDao4() {
        return playerDao4;
    }

    public void setPlayerDao4(PlayerDao playerDao4) {
        this.playerDao4 = playerDao4;
    }

    public PlayerDao getPlayerDao5() {
        return playerDao5;
    }

    public void setPlayerDao5(PlayerDao playerDao5) {
        this.playerDao5 = playerDao5;
    }

    public PlayerDao getPlayerDao6() {
        return playerDao6;
    }

    public void setPlayerDao6(PlayerDao playerDao6) {
        this.playerDao6 = playerDao6;
    }

    public PlayerDao getPlayerDao7() {
        return playerDao7;
    }

    public void setPlayerDao7(PlayerDao playerDao7) {
        this.playerDao7 = playerDao7;
    }

    public PlayerDao getPlayerDao8() {
        return playerDao8;
    }

    public void setPlayerDao8(PlayerDao playerDao8) {
        this.playerDao8 = playerDao8;
    }

    public PlayerDao getPlayerDao9() {
        return playerDao9;
    }

    public void setPlayerDao9(PlayerDao playerDao9) {
        this.playerDao9 = playerDao9;
    }

    public PlayerDao getPlayerDao10() {
        return playerDao10;
    }

    public void setPlayerDao10(PlayerDao playerDao10) {
        this.playerDao10 = playerDao10;
    }

    public PlayerDao getPlayerDao11() {
        return playerDao11;
    }

    public void setPlayerDao11(PlayerDao playerDao11) {
        this.playerDao11 = playerDao11;
    }

    public PlayerDao getPlayerDao12() {
        return playerDao12;
    }

    public void setPlayerDao12(PlayerDao playerDao12) {
        this.playerDao12 = playerDao12;
    }

    public PlayerDao getPlayerDao13() {
        return playerDao13;
    }

    public void setPlayerDao13(PlayerDao playerDao13) {
        this.playerDao13 = playerDao13;
    }

    public PlayerDao getPlayerDao14() {
        return playerDao14;
    }

    public void setPlayerDao14(PlayerDao playerDao14) {
        this.playerDao14 = playerDao14;
    }

    public PlayerDao getPlayerDao15() {
        return playerDao15;
    }

    public void setPlayerDao15(PlayerDao playerDao15) {
        this.playerDao15 = playerDao15;
    }

    public PlayerDao getPlayerDao16() {
        return playerDao16;
    }

    public void setPlayerDao16(PlayerDao playerDao16) {
        this.playerDao16 = playerDao16;
    }

    public PlayerDao getPlayerDao17() {
        return playerDao17;
    }

    public void setPlayerDao17(PlayerDao playerDao17) {
        this.playerDao17 = playerDao17;
    }

    public PlayerDao getPlayerDao18() {
        return playerDao18;
    }

    public void setPlayerDao18(PlayerDao playerDao18) {
        this.playerDao18 = playerDao18;
    }

    public PlayerDao getPlayerDao19() {
        return playerDao19;
    }

    public void setPlayerDao19(PlayerDao playerDao19) {
        this.playerDao19 = playerDao19;
    }

    public PlayerDao getPlayerDao20() {
        return playerDao20;
    }

    /**
     * The last slot. With no slot 21, a lineup longer than twenty players has no place in this
     * row.
     */
    public void setPlayerDao20(PlayerDao playerDao20) {
        this.playerDao20 = playerDao20;
    }
}

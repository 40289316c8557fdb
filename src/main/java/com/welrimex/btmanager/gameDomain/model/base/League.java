/*
 * Keeps one team's season standing in mutable fields with no logic of their own: regular results
 * and points, playoff results, two playoff flags, and positions and league points. The Integer and
 * Boolean fields start null. conferencePosition, divisionPosition and leaguePoints are primitives
 * that start at 0, so a fresh League reads 0 for those three and null for every other figure. Any
 * arithmetic on the boxed fields must check for null first, because unboxing a null gamesWon
 * throws NullPointerException.
 */
package com.welrimex.btmanager.gameDomain.model.base;

/**
 * A team's record for the current season: regular league results, classification positions and
 * playoff progress. The playoff fields stay null until the playoffs assign them.
 */
public class League {

    /**
     * Wins, ties and losses are kept as separate counts. Nothing here keeps them consistent with
     * leaguePoints or with each other, so the caller must update each one.
     */
    private Integer gamesWon;
    private Integer gamesTied;
    private Integer gamesLost;
    private Integer pointsScored;
    private Integer pointsAllowed;
    /**
     * Kept both as an overall playoff position and as a relative one, in two fields that are set
     * independently.
     */
    private Integer playoffsPosition;
    private Integer playoffsRelativePosition;
    private Integer playoffsRoundsWon;
    private Integer playoffsGamesWon;
    private Integer playoffsGamesTied;
    private Integer playoffsPointsScored;
    /**
     * Two separate flags rather than one state value, so any combination can be stored, including
     * null for both.
     */
    private Boolean eliminatedOfPlayoffs;
    private Boolean classifiedToPlayoffs;
    /**
     * Primitive ints, so they cannot be null and read 0 until set. Passing a null Integer to one
     * of their setters throws NullPointerException when it is unboxed.
     */
    private int conferencePosition;
    private int divisionPosition;
    private int leaguePoints;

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

    public Boolean getEliminatedOfPlayoffs() {
        return eliminatedOfPlayoffs;
    }

    public void setEliminatedOfPlayoffs(Boolean eliminatedOfPlayoffs) {
        this.eliminatedOfPlayoffs = eliminatedOfPlayoffs;
    }

    public Boolean getClassifiedToPlayoffs() {
        return classifiedToPlayoffs;
    }

    public void setClassifiedToPlayoffs(Boolean classifiedToPlayoffs) {
        this.classifiedToPlayoffs = classifiedToPlayoffs;
    }

    public int getConferencePosition() {
        return conferencePosition;
    }

    public void setConferencePosition(int conferencePosition) {
        this.conferencePosition = conferencePosition;
    }

    public int getDivisionPosition() {
        return divisionPosition;
    }

    public void setDivisionPosition(int divisionPosition) {
        this.divisionPosition = divisionPosition;
    }

    public int getLeaguePoints() {
        return leaguePoints;
    }

    public void setLeaguePoints(int leaguePoints) {
        this.leaguePoints = leaguePoints;
    }
}

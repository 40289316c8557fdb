/*
 * Holds one playoff series for display as flat values: the conference, a user-team flag, and for
 * each side an id, name, table position and games won, plus a count of tied games. It refers to
 * teams only by Integer id and String name, with no link to a Team object, so a later change to a
 * team is not reflected here.
 */
package com.welrimex.btmanager.gameDomain.model;

/**
 * One playoff series of the classification screen: the two teams and the games each has won.
 */
public class Playoff {

    private String conference;
    /**
     * userTeam is a primitive boolean, so it is false until set. Every other field is boxed and
     * reads null until set.
     */
    private boolean userTeam;
    /**
     * The local and visitor ids are not checked against each other, so nothing stops both sides
     * from holding the same id.
     */
    private Integer teamLocalId;
    private String teamLocalName;
    private Integer teamLocalPosition;
    /**
     * Games won are stored per side and not derived from any match data. The series winner is not
     * computed here.
     */
    private Integer teamLocalGamesWon;
    private Integer teamVisitorId;
    private String teamVisitorName;
    private Integer teamVisitorPosition;
    private Integer teamVisitorGamesWon;
    /**
     * Tied games have a field of their own beside the two won counts.
     */
    private Integer teamsGamesTied;

    public String getConference() {
        return conference;
    }

    public void setConference(String conference) {
        this.conference = conference;
    }

    public boolean getUserTeam() {
        return userTeam;
    }

    public void setUserTeam(boolean userTeam) {
        this.userTeam = userTeam;
    }

    public Integer getTeamLocalId() {
        return teamLocalId;
    }

    public void setTeamLocalId(Integer teamLocalId) {
        this.teamLocalId = teamLocalId;
    }

    public String getTeamLocalName() {
        return teamLocalName;
    }

    public void setTeamLocalName(String teamLocalName) {
        this.teamLocalName = teamLocalName;
    }

    public Integer getTeamLocalPosition() {
        return teamLocalPosition;
    }

    public void setTeamLocalPosition(Integer teamLocalPosition) {
        this.teamLocalPosition = teamLocalPosition;
    }

    public Integer getTeamLocalGamesWon() {
        return teamLocalGamesWon;
    }

    public void setTeamLocalGamesWon(Integer teamLocalGamesWon) {
        this.teamLocalGamesWon = teamLocalGamesWon;
    }

    public Integer getTeamVisitorId() {
        return teamVisitorId;
    }

    public void setTeamVisitorId(Integer teamVisitorId) {
        this.teamVisitorId = teamVisitorId;
    }

    public String getTeamVisitorName() {
        return teamVisitorName;
    }

    public void setTeamVisitorName(String teamVisitorName) {
        this.teamVisitorName = teamVisitorName;
    }

    public Integer getTeamVisitorPosition() {
        return teamVisitorPosition;
    }

    public void setTeamVisitorPosition(Integer teamVisitorPosition) {
        this.teamVisitorPosition = teamVisitorPosition;
    }

    public Integer getTeamVisitorGamesWon() {
        return teamVisitorGamesWon;
    }

    public void setTeamVisitorGamesWon(Integer teamVisitorGamesWon) {
        this.teamVisitorGamesWon = teamVisitorGamesWon;
    }

    public Integer getTeamsGamesTied() {
        return teamsGamesTied;
    }

    public void setTeamsGamesTied(Integer teamsGamesTied) {
        this.teamsGamesTied = teamsGamesTied;
    }
}

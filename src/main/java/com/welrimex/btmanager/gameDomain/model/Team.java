/*
 * Describes a team: its names, codes and grouping (country, conference, division), money figures,
 * order and value numbers, and references to its League record and Lineup. Because it extends
 * BaseModel, two Team objects with the same non-null id are equal, so a Team loaded again is found
 * in collections that hold an earlier copy. The getters hand out the three lists live, so callers
 * change them in place. leaguePlayers and draftRounds can also be replaced whole through their
 * setters, while draftPlayers cannot.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;

import java.util.ArrayList;
import java.util.List;

/**
 * A team. type is "LEAGUE", "ALL_STAR" or "SUMMER_LEAGUE". The player and draft round lists
 * are runtime only, start empty and are loaded when needed.
 */
public class Team extends BaseModel {

    private String name;
    private String shortName;
    private String code;
    private String type;
    private String country;
    private String conference;
    private String division;
    /**
     * Boxed Boolean that starts null. A test such as if (team.getUserTeam()) throws
     * NullPointerException until the value is set, while Boolean.TRUE.equals(team.getUserTeam())
     * treats null as false.
     */
    private Boolean userTeam;
    /**
     * Salary figures are boxed Integers with no defaults or checks, so they start null and accept
     * any value, negatives included.
     */
    private Integer salaryCap;
    private Integer salaryPenalty;
    private Integer teamOrder;
    private Integer teamValue;
    private Integer necessaryPosition;
    /**
     * Holds a single waived player: setting a new one replaces the earlier reference instead of
     * adding to a list.
     */
    private Player waivedLeaguePlayer;
    /**
     * Both start null, so setLeague and setLineup must run before any code reads the team's record
     * or tactic settings through them.
     */
    private League league;
    private Lineup lineup;
    private List<Player> leaguePlayers = new ArrayList<>();
    private List<DraftRound> draftRounds = new ArrayList<>();
    /**
     * Final and without a setter, so the same list object lasts for the team's lifetime and can
     * only be changed through getDraftPlayers().
     */
    private final List<Player> draftPlayers = new ArrayList<>();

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getConference() {
        return conference;
    }

    public void setConference(String conference) {
        this.conference = conference;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public Boolean getUserTeam() {
        return userTeam;
    }

    public void setUserTeam(Boolean userTeam) {
        this.userTeam = userTeam;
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

    public Integer getTeamValue() {
        return teamValue;
    }

    public void setTeamValue(Integer teamValue) {
        this.teamValue = teamValue;
    }

    public Integer getNecessaryPosition() {
        return necessaryPosition;
    }

    public void setNecessaryPosition(Integer necessaryPosition) {
        this.necessaryPosition = necessaryPosition;
    }

    public Player getWaivedLeaguePlayer() {
        return waivedLeaguePlayer;
    }

    public void setWaivedLeaguePlayer(Player waivedLeaguePlayer) {
        this.waivedLeaguePlayer = waivedLeaguePlayer;
    }

    public League getLeague() {
        return league;
    }

    public void setLeague(League league) {
        this.league = league;
    }

    public Lineup getLineup() {
        return lineup;
    }

    public void setLineup(Lineup lineup) {
        this.lineup = lineup;
    }

    public List<Player> getLeaguePlayers() {
        return leaguePlayers;
    }

    public void setLeaguePlayers(List<Player> leaguePlayers) {
        this.leaguePlayers = leaguePlayers;
    }

    public List<DraftRound> getDraftRounds() {
        return draftRounds;
    }

    public void setDraftRounds(List<DraftRound> draftRounds) {
        this.draftRounds = draftRounds;
    }

    public List<Player> getDraftPlayers() {
        return draftPlayers;
    }
}

/*
 * Holds one saved game's settings and progress as plain fields, with string constants for the mode
 * and source values. Every field is set and read through a bare accessor, with no checks and no
 * derived values, so any range or consistency rule must be kept by the code that fills it. The
 * boxed Integer and Boolean fields are null until set. Reading one into an int or boolean while it
 * is still null throws NullPointerException.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

/**
 * A saved game: its settings from the roster data and the current season and day. gameMode and
 * gameSource hold the GAME_MODE_ and GAME_SOURCE_ values, which the roster data uses as plain
 * strings.
 */
public class Game extends BaseModel {

    /**
     * The mode values are plain strings, so compare them to gameMode with equals rather than ==. A
     * string read from data is a different object from the constant even when its text matches.
     */
    public static final String GAME_MODE_BASIC = "BASIC";
    public static final String GAME_MODE_CAREER = "CAREER";
    public static final String GAME_MODE_FANTASY = "FANTASY";
    public static final String GAME_MODE_SELF_GENERATED_PLAYERS = "SELF_GENERATED_PLAYERS";

    /**
     * Whether the roster was downloaded or read from the bundled file.
     */
    public static final String GAME_SOURCE_ONLINE = "ONLINE";
    public static final String GAME_SOURCE_LOCAL = "LOCAL";

    private String database;
    private String name;
    private String gameMode;
    private String gameSource;
    private String userTeamShortName;
    private Integer currentSeason;
    private Integer currentDay;
    private Boolean useYouthTeam;
    private Integer developmentPoints;
    private Integer modifierEnergyDivisor;
    private Integer modifierSkillDefense1Divisor;
    private Integer numOfRegularLeagueMatches;
    /**
     * Minimum and maximum are separate fields with no check between them, so nothing here keeps
     * salaryCapMin at or below salaryCapMax.
     */
    private Integer salaryCapMin;
    private Integer salaryCapMax;
    private Integer gmValue;
    private Integer gmTeamValue;
    private Boolean gmMustSelectTeam;

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGameMode() {
        return gameMode;
    }

    /**
     * Takes any string, null included. Nothing checks that it is one of the GAME_MODE_ constants,
     * so a misspelt mode only shows up where it is compared.
     */
    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public String getGameSource() {
        return gameSource;
    }

    /**
     * Likewise accepts any string, not only GAME_SOURCE_ONLINE or GAME_SOURCE_LOCAL.
     */
    public void setGameSource(String gameSource) {
        this.gameSource = gameSource;
    }

    public String getUserTeamShortName() {
        return userTeamShortName;
    }

    public void setUserTeamShortName(String userTeamShortName) {
        this.userTeamShortName = userTeamShortName;
    }

    public Integer getCurrentSeason() {
        return currentSeason;
    }

    public void setCurrentSeason(Integer currentSeason) {
        this.currentSeason = currentSeason;
    }

    public Integer getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(Integer currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * Returns the Boolean itself, so a test such as if (game.getUseYouthTeam()) throws
     * NullPointerException when the value was never set. Boolean.TRUE.equals(...) reads null as
     * false instead.
     */
    public Boolean getUseYouthTeam() {
        return useYouthTeam;
    }

    public void setUseYouthTeam(Boolean useYouthTeam) {
        this.useYouthTeam = useYouthTeam;
    }

    public Integer getDevelopmentPoints() {
        return developmentPoints;
    }

    public void setDevelopmentPoints(Integer developmentPoints) {
        this.developmentPoints = developmentPoints;
    }

    public Integer getModifierEnergyDivisor() {
        return modifierEnergyDivisor;
    }

    public void setModifierEnergyDivisor(Integer modifierEnergyDivisor) {
        this.modifierEnergyDivisor = modifierEnergyDivisor;
    }

    public Integer getModifierSkillDefense1Divisor() {
        return modifierSkillDefense1Divisor;
    }

    public void setModifierSkillDefense1Divisor(Integer modifierSkillDefense1Divisor) {
        this.modifierSkillDefense1Divisor = modifierSkillDefense1Divisor;
    }

    public Integer getNumOfRegularLeagueMatches() {
        return numOfRegularLeagueMatches;
    }

    public void setNumOfRegularLeagueMatches(Integer numOfRegularLeagueMatches) {
        this.numOfRegularLeagueMatches = numOfRegularLeagueMatches;
    }

    public Integer getSalaryCapMin() {
        return salaryCapMin;
    }

    public void setSalaryCapMin(Integer salaryCapMin) {
        this.salaryCapMin = salaryCapMin;
    }

    public Integer getSalaryCapMax() {
        return salaryCapMax;
    }

    public void setSalaryCapMax(Integer salaryCapMax) {
        this.salaryCapMax = salaryCapMax;
    }

    public Integer getGmValue() {
        return gmValue;
    }

    public void setGmValue(Integer gmValue) {
        this.gmValue = gmValue;
    }

    public Integer getGmTeamValue() {
        return gmTeamValue;
    }

    public void setGmTeamValue(Integer gmTeamValue) {
        this.gmTeamValue = gmTeamValue;
    }

    /**
     * Same as getUseYouthTeam: a null here unboxes to a NullPointerException in a plain boolean
     * test.
     */
    public Boolean getGmMustSelectTeam() {
        return gmMustSelectTeam;
    }

    public void setGmMustSelectTeam(Boolean gmMustSelectTeam) {
        this.gmMustSelectTeam = gmMustSelectTeam;
    }
}

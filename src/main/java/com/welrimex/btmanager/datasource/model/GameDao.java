/*
 * Holds one row of table GameDao, with TEXT columns for the String fields and INTEGER columns for
 * the Integer and Boolean fields, mapped by field name in BlankDaoManager. Callers fill it through
 * the setters and pass it to saveOrUpdate, which inserts when the id is null and writes the new id
 * back. get or getById fill it again from the current game database.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * Stored row of Game: the settings and progress of one game. Each game database holds one.
 */
public class GameDao extends DaoBaseObject {

    private String name;
    /**
     * Saved as an ordinary TEXT column. BlankDaoManager picks the database file from the current
     * name kept in its preferences, not from this field.
     */
    private String database;
    private String gameMode;
    private String gameSource;
    private String userTeamShortName;
    /**
     * saveOrUpdate puts every column into the update, null ones included. A GameDao saved with
     * only currentDay set therefore clears every other column of the row.
     */
    private Integer currentSeason;
    private Integer currentDay;
    /**
     * Stored as 1 or 0 and read back as true for any non-zero value; null stays NULL, so the field
     * has three states. In getFiltered, false becomes useYouthTeam = ? with the argument 0.
     */
    private Boolean useYouthTeam;
    private Integer developmentPoints;
    /**
     * Kept as Integer, so the column is INTEGER and values are read with getInt. Changing the
     * field to Double would give a REAL column only in tables created after the change.
     */
    private Integer modifierEnergyDivisor;
    private Integer modifierSkillDefense1Divisor;
    private Integer numOfRegularLeagueMatches;
    private Integer salaryCapMin;
    private Integer salaryCapMax;
    private Integer gmValue;
    private Integer gmTeamValue;
    /**
     * Stored as 1 and 0 in the same way as useYouthTeam.
     */
    private Boolean gmMustSelectTeam;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public String getGameSource() {
        return gameSource;
    }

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

    public Boolean getGmMustSelectTeam() {
        return gmMustSelectTeam;
    }

    public void setGmMustSelectTeam(Boolean gmMustSelectTeam) {
        this.gmMustSelectTeam = gmMustSelectTeam;
    }
}

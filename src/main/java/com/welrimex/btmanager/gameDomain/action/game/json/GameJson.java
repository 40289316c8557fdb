/*
 * Holds the single game configuration of the roster payload, filled field by field from the JSON.
 * Only name, mode and source have setters, so only those three can be replaced after parsing. The
 * divisors, the youth flag, the match count and the cap bounds keep the values that were read.
 */
package com.welrimex.btmanager.gameDomain.action.game.json;

/**
 * Game configuration of the roster; name, mode and source are filled in by the app before saving.
 */
public class GameJson {

    private String gameName;
    private String gameMode;
    private String gameSource;
    /**
     * Boxed, so a divisor absent from the JSON reads as null, not 0, and unboxing it without a
     * check would throw.
     */
    private Integer modifierEnergyDivisor;
    private Integer modifierSkillDefense1Divisor;
    /**
     * A Boolean, not a boolean: null means the JSON gives no value at all.
     */
    private Boolean useYouthTeam;
    private Integer numOfRegularLeagueMatches;
    /**
     * The two salary cap bounds are read independently, so either one may be null on its own.
     */
    private Integer salaryCapMin;
    private Integer salaryCapMax;

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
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

    public Integer getModifierEnergyDivisor() {
        return modifierEnergyDivisor;
    }

    public Integer getModifierSkillDefense1Divisor() {
        return modifierSkillDefense1Divisor;
    }

    public Boolean getUseYouthTeam() {
        return useYouthTeam;
    }

    public Integer getNumOfRegularLeagueMatches() {
        return numOfRegularLeagueMatches;
    }

    public Integer getSalaryCapMin() {
        return salaryCapMin;
    }

    public Integer getSalaryCapMax() {
        return salaryCapMax;
    }
}

/*
 * Holds one player's attributes as plain fields with bare accessors: identity, age and draft data,
 * day counters, positions, contract, potential and skills average with their history strings, the
 * Achievements and Skills objects, and the team. Beside these sit the PlayerAuxSimulation object,
 * the lineup rest flag and the roster team short name. No member derives a value or checks a
 * range, so any limit on these values is not enforced here.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.Achievements;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.PlayerAuxSimulation;
import com.welrimex.btmanager.gameDomain.model.base.Skills;

/**
 * A player. Achievements, both skill groups and the simulation state exist from construction;
 * auxSimulation and auxCurrentTeam are runtime only and never saved.
 */
public class Player extends BaseModel {

    private String name;
    private String shortName;
    /**
     * legend and leaguePlayer are Boolean, so they read null until set. Test them with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    private Boolean legend;
    private Boolean leaguePlayer;
    private Integer age;
    private Integer draftClass;
    private Integer draftPosition;
    private Integer energy;
    /**
     * expelledDays and injuryDays are stored as given. Nothing here stops them from going below
     * zero or resets them.
     */
    private Integer expelledDays;
    private Integer injuryDays;
    private Integer loyalty;
    private Integer positionFirst;
    private Integer positionSecond;
    /**
     * salary and yearsContract are stored as given, with no check that they are positive.
     */
    private Integer salary;
    private Integer streak;
    private Integer yearsContract;
    private Integer yearsInLeague;
    private Integer potential;
    /**
     * Each history is a single String beside its current Integer value. Setting potential does not
     * append to potentialHistory, nor skillsAverage to skillsAverageHistory, so each pair must be
     * updated together.
     */
    private String potentialHistory;
    private Integer skillsAverage;
    private String skillsAverageHistory;
    /**
     * Created here so the getters return objects from the start. The setters replace the object
     * and accept null, after which the getter returns null.
     */
    private Achievements achievements = new Achievements();
    private Skills skillsAttack = new Skills();
    private Skills skillsDefense = new Skills();
    /**
     * team is a direct Team reference, separate from auxCurrentTeam. Changing one leaves the other
     * as it was.
     */
    private Team team;
    /**
     * Final and with no setter, so each Player has one PlayerAuxSimulation for its whole lifetime.
     * Callers change its state through the object that getAuxSimulation returns.
     */
    private final PlayerAuxSimulation auxSimulation = new PlayerAuxSimulation();
    /**
     * True when the player is in neither the starters nor the substitutes.
     */
    private boolean isLineupRest;
    /**
     * Short name of the team the roster data places the player in, "-" for none.
     */
    private String auxCurrentTeam;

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

    public Boolean getLegend() {
        return legend;
    }

    public void setLegend(Boolean legend) {
        this.legend = legend;
    }

    public Boolean getLeaguePlayer() {
        return leaguePlayer;
    }

    public void setLeaguePlayer(Boolean leaguePlayer) {
        this.leaguePlayer = leaguePlayer;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getDraftClass() {
        return draftClass;
    }

    public void setDraftClass(Integer draftClass) {
        this.draftClass = draftClass;
    }

    public Integer getDraftPosition() {
        return draftPosition;
    }

    public void setDraftPosition(Integer draftPosition) {
        this.draftPosition = draftPosition;
    }

    public Integer getEnergy() {
        return energy;
    }

    public void setEnergy(Integer energy) {
        this.energy = energy;
    }

    public Integer getExpelledDays() {
        return expelledDays;
    }

    public void setExpelledDays(Integer expelledDays) {
        this.expelledDays = expelledDays;
    }

    public Integer getInjuryDays() {
        return injuryDays;
    }

    public void setInjuryDays(Integer injuryDays) {
        this.injuryDays = injuryDays;
    }

    public Integer getLoyalty() {
        return loyalty;
    }

    public void setLoyalty(Integer loyalty) {
        this.loyalty = loyalty;
    }

    public Integer getPositionFirst() {
        return positionFirst;
    }

    public void setPositionFirst(Integer positionFirst) {
        this.positionFirst = positionFirst;
    }

    public Integer getPositionSecond() {
        return positionSecond;
    }

    public void setPositionSecond(Integer positionSecond) {
        this.positionSecond = positionSecond;
    }

    public Integer getSalary() {
        return salary;
    }

    public void setSalary(Integer salary) {
        this.salary = salary;
    }

    public Integer getStreak() {
        return streak;
    }

    public void setStreak(Integer streak) {
        this.streak = streak;
    }

    public Integer getYearsContract() {
        return yearsContract;
    }

    public void setYearsContract(Integer yearsContract) {
        this.yearsContract = yearsContract;
    }

    public Integer getYearsInLeague() {
        return yearsInLeague;
    }

    public void setYearsInLeague(Integer yearsInLeague) {
        this.yearsInLeague = yearsInLeague;
    }

    public Integer getPotential() {
        return potential;
    }

    public void setPotential(Integer potential) {
        this.potential = potential;
    }

    public String getPotentialHistory() {
        return potentialHistory;
    }

    public void setPotentialHistory(String potentialHistory) {
        this.potentialHistory = potentialHistory;
    }

    public Integer getSkillsAverage() {
        return skillsAverage;
    }

    public void setSkillsAverage(Integer skillsAverage) {
        this.skillsAverage = skillsAverage;
    }

    public String getSkillsAverageHistory() {
        return skillsAverageHistory;
    }

    public void setSkillsAverageHistory(String skillsAverageHistory) {
        this.skillsAverageHistory = skillsAverageHistory;
    }

    public Achievements getAchievements() {
        return achievements;
    }

    public void setAchievements(Achievements achievements) {
        this.achievements = achievements;
    }

    public Skills getSkillsAttack() {
        return skillsAttack;
    }

    public void setSkillsAttack(Skills skillsAttack) {
        this.skillsAttack = skillsAttack;
    }

    public Skills getSkillsDefense() {
        return skillsDefense;
    }

    public void setSkillsDefense(Skills skillsDefense) {
        this.skillsDefense = skillsDefense;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public PlayerAuxSimulation getAuxSimulation() {
        return auxSimulation;
    }

    /**
     * A primitive, so a new Player reads false here, unlike the boxed legend and leaguePlayer
     * flags.
     */
    public boolean getIsLineupRest() {
        return isLineupRest;
    }

    public void setIsLineupRest(boolean isLineupRest) {
        this.isLineupRest = isLineupRest;
    }

    /**
     * Returns the stored string as set, so "-" marks no team only if the code filling it wrote
     * "-". A Player whose value was never set returns null.
     */
    public String getAuxCurrentTeam() {
        return auxCurrentTeam;
    }

    public void setAuxCurrentTeam(String auxCurrentTeam) {
        this.auxCurrentTeam = auxCurrentTeam;
    }
}

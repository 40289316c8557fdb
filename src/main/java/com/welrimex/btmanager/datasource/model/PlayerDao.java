/*
 * Holds one player row: identity strings, career and contract counters, condition values,
 * achievements, and eight skill ratings with their stored averages, all as nullable boxed fields
 * behind plain accessors. The only link to another row is the TeamDao reference. Setters store
 * values as given and getters return them unchanged, so no field here is derived from another.
 * Whoever changes a skill or a history value must also update the matching average or history
 * field.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * Stored row of Player, with achievements and skills flattened into columns. The team is kept as its id.
 */
public class PlayerDao extends DaoBaseObject {

    /**
     * This and leaguePlayer are Boolean, not boolean, so each can be null. A direct test like if
     * (getLegend()) throws NullPointerException until the value has been set.
     */
    private Boolean legend;
    /**
     * The TeamDao object itself. The setter keeps the reference it is given, and null leaves the
     * player with no team reference.
     */
    private TeamDao teamDao;
    private Integer draftClass;
    /**
     * Position codes are plain Integers with no range checked here. positionSecond is a separate
     * field, and nothing stops it from equalling positionFirst.
     */
    private Integer positionFirst;
    private Integer yearsInLeague;
    private Integer yearsContract;
    private Boolean leaguePlayer;
    private String name;
    private String shortName;
    /**
     * age and yearsInLeague are separate Integers, and nothing here advances either one, so any
     * change to one must be set explicitly and does not touch the other.
     */
    private Integer age;
    private Integer draftPosition;
    /**
     * energy, expelledDays and injuryDays are independent counters. Nothing here changes them
     * except their setters, and nothing clamps them to zero or any other range.
     */
    private Integer energy;
    private Integer expelledDays;
    private Integer injuryDays;
    private Integer loyalty;
    private Integer positionSecond;
    private Integer salary;
    private Integer streak;
    private Integer potential;
    /**
     * Kept as one String, so any sequence of past values inside it is built and parsed by callers.
     * This class neither splits nor appends.
     */
    private String potentialHistory;
    /**
     * Three Integer tallies and one Boolean flag. The setters replace the value, so adding one
     * more award means reading, adding and setting: reading 2 means setting 3.
     */
    private Integer achievementAllStars;
    private Integer achievementMvps;
    private Integer achievementRings;
    private Boolean achievementRoty;
    /**
     * Four attack ratings stored apart from skillsAttackAverage. Changing one of them does not
     * touch the average.
     */
    private Integer skillAttack1;
    private Integer skillAttack2;
    private Integer skillAttack3;
    private Integer skillAttack4;
    /**
     * A stored value, not computed from skillAttack1 to skillAttack4, and an Integer. A caller
     * averaging 70, 71, 72 and 74 (287 over 4, which is 71.75) must choose how to round before
     * setting it.
     */
    private Integer skillsAttackAverage;
    /**
     * Four defense ratings mirroring the attack ones. No code here links them to
     * skillsDefenseAverage.
     */
    private Integer skillDefense1;
    private Integer skillDefense2;
    private Integer skillDefense3;
    private Integer skillDefense4;
    private Integer skillsDefenseAverage;
    /**
     * The overall average is its own field too. After updating the attack or defense averages, the
     * caller has to set this one as well, or it keeps its old value.
     */
    private Integer skillsAverage;
    /**
     * Same single-String form as potentialHistory. Appending a new average to it is left to the
     * caller.
     */
    private String skillsAverageHistory;

    public Boolean getLegend() {
        return legend;
    }

    public void setLegend(Boolean legend) {
        this.legend = legend;
    }

    public TeamDao getTeamDao() {
        return teamDao;
    }

    public void setTeamDao(TeamDao teamDao) {
        this.teamDao = teamDao;
    }

    public Integer getDraftClass() {
        return draftClass;
    }

    public void setDraftClass(Integer draftClass) {
        this.draftClass = draftClass;
    }

    public Integer getPositionFirst() {
        return positionFirst;
    }

    public void setPositionFirst(Integer positionFirst) {
        this.positionFirst = positionFirst;
    }

    public Integer getYearsInLeague() {
        return yearsInLeague;
    }

    public void setYearsInLeague(Integer yearsInLeague) {
        this.yearsInLeague = yearsInLeague;
    }

    public Integer getYearsContract() {
        return yearsContract;
    }

    public void setYearsContract(Integer yearsContract) {
        this.yearsContract = yearsContract;
    }

    public Boolean getLeaguePlayer() {
        return leaguePlayer;
    }

    public void setLeaguePlayer(Boolean leaguePlayer) {
        this.leaguePlayer = leaguePlayer;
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

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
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

    public Integer getAchievementAllStars() {
        return achievementAllStars;
    }

    public void setAchievementAllStars(Integer achievementAllStars) {
        this.achievementAllStars = achievementAllStars;
    }

    public Integer getAchievementMvps() {
        return achievementMvps;
    }

    public void setAchievementMvps(Integer achievementMvps) {
        this.achievementMvps = achievementMvps;
    }

    public Integer getAchievementRings() {
        return achievementRings;
    }

    public void setAchievementRings(Integer achievementRings) {
        this.achievementRings = achievementRings;
    }

    public Boolean getAchievementRoty() {
        return achievementRoty;
    }

    public void setAchievementRoty(Boolean achievementRoty) {
        this.achievementRoty = achievementRoty;
    }

    public Integer getSkillAttack1() {
        return skillAttack1;
    }

    public void setSkillAttack1(Integer skillAttack1) {
        this.skillAttack1 = skillAttack1;
    }

    public Integer getSkillAttack2() {
        return skillAttack2;
    }

    public void setSkillAttack2(Integer skillAttack2) {
        this.skillAttack2 = skillAttack2;
    }

    public Integer getSkillAttack3() {
        return skillAttack3;
    }

    public void setSkillAttack3(Integer skillAttack3) {
        this.skillAttack3 = skillAttack3;
    }

    public Integer getSkillAttack4() {
        return skillAttack4;
    }

    public void setSkillAttack4(Integer skillAttack4) {
        this.skillAttack4 = skillAttack4;
    }

    public Integer getSkillsAttackAverage() {
        return skillsAttackAverage;
    }

    public void setSkillsAttackAverage(Integer skillsAttackAverage) {
        this.skillsAttackAverage = skillsAttackAverage;
    }

    public Integer getSkillDefense1() {
        return skillDefense1;
    }

    public void setSkillDefense1(Integer skillDefense1) {
        this.skillDefense1 = skillDefense1;
    }

    public Integer getSkillDefense2() {
        return skillDefense2;
    }

    public void setSkillDefense2(Integer skillDefense2) {
        this.skillDefense2 = skillDefense2;
    }

    public Integer getSkillDefense3() {
        return skillDefense3;
    }

    public void setSkillDefense3(Integer skillDefense3) {
        this.skillDefense3 = skillDefense3;
    }

    public Integer getSkillDefense4() {
        return skillDefense4;
    }

    public void setSkillDefense4(Integer skillDefense4) {
        this.skillDefense4 = skillDefense4;
    }

    public Integer getSkillsDefenseAverage() {
        return skillsDefenseAverage;
    }

    public void setSkillsDefenseAverage(Integer skillsDefenseAverage) {
        this.skillsDefenseAverage = skillsDefenseAverage;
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
}

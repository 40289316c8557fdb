/*
 * Carries one roster player as parsed from the JSON: name and age, draft class and league flag,
 * positions and potential, contract terms, career achievements, and the same eight attack and
 * defense skill values as LegendJson. Every field is a boxed type with a getter only. Anything the
 * JSON omits therefore stays null, and callers must check for it before unboxing.
 */
package com.welrimex.btmanager.gameDomain.action.game.json;

/**
 * One player of the roster; currentTeam is the short name of the player's team.
 */
public class PlayerJson {

    private String name;
    private Integer age;
    private Integer draftClass;
    /**
     * The league flag is a Boolean, so a missing value is null rather than false.
     */
    private Boolean leaguePlayer;
    private Integer positionFirst;
    /**
     * Null when the JSON gives the player only one position.
     */
    private Integer positionSecond;
    private Integer potential;
    private Integer salary;
    /**
     * Years in the league and contract years are separate counters, each of which may be null.
     */
    private Integer yearsInLeague;
    private Integer yearsContract;
    /**
     * Null when the JSON gives no team for the player.
     */
    private String currentTeam;
    /**
     * Achievements are counts, except achievementROTY, which is a yes/no flag; each one is null if
     * absent.
     */
    private Integer achievementAllStars;
    private Integer achievementMVPs;
    private Integer achievementRings;
    private Boolean achievementROTY;
    /**
     * The four attack and four defense values follow the numbering of ConfigSkillJson; each one is
     * null if absent.
     */
    private Integer skillAttack1;
    private Integer skillAttack2;
    private Integer skillAttack3;
    private Integer skillAttack4;
    private Integer skillDefense1;
    private Integer skillDefense2;
    private Integer skillDefense3;
    private Integer skillDefense4;

    public String getName() {
        return name;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getDraftClass() {
        return draftClass;
    }

    public Boolean getLeaguePlayer() {
        return leaguePlayer;
    }

    public Integer getPositionFirst() {
        return positionFirst;
    }

    public Integer getPositionSecond() {
        return positionSecond;
    }

    public Integer getPotential() {
        return potential;
    }

    public Integer getSalary() {
        return salary;
    }

    public Integer getYearsInLeague() {
        return yearsInLeague;
    }

    public Integer getYearsContract() {
        return yearsContract;
    }

    public String getCurrentTeam() {
        return currentTeam;
    }

    public Integer getAchievementAllStars() {
        return achievementAllStars;
    }

    public Integer getAchievementMVPs() {
        return achievementMVPs;
    }

    public Integer getAchievementRings() {
        return achievementRings;
    }

    public Boolean getAchievementROTY() {
        return achievementROTY;
    }

    public Integer getSkillAttack1() {
        return skillAttack1;
    }

    public Integer getSkillAttack2() {
        return skillAttack2;
    }

    public Integer getSkillAttack3() {
        return skillAttack3;
    }

    public Integer getSkillAttack4() {
        return skillAttack4;
    }

    public Integer getSkillDefense1() {
        return skillDefense1;
    }

    public Integer getSkillDefense2() {
        return skillDefense2;
    }

    public Integer getSkillDefense3() {
        return skillDefense3;
    }

    public Integer getSkillDefense4() {
        return skillDefense4;
    }
}

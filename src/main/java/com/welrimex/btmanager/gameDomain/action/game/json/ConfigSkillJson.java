/*
 * Holds the weight of each of the four attack and four defense skills for one position, as parsed
 * from the roster JSON. The class has getters only, so Gson fills the fields and nothing here
 * changes them afterwards.
 */
package com.welrimex.btmanager.gameDomain.action.game.json;

/**
 * Skill weights of one position in the roster.
 */
public class ConfigSkillJson {

    /**
     * Null when the JSON leaves the position out.
     */
    private Integer position;
    /**
     * The weights are boxed, so a weight missing from the JSON stays null rather than reading as
     * 0, and callers can tell missing from zero.
     */
    private Integer skillAttack1;
    private Integer skillAttack2;
    private Integer skillAttack3;
    private Integer skillAttack4;
    private Integer skillDefense1;
    private Integer skillDefense2;
    private Integer skillDefense3;
    private Integer skillDefense4;

    public Integer getPosition() {
        return position;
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

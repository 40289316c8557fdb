/*
 * Holds four skill values and an average as a plain data object whose setters store whatever they
 * are given, including null, with no range check or calculation.
 * SaveInitialConfigSkillsServiceImpl fills one instance for attack and one for defense.
 */
package com.welrimex.btmanager.gameDomain.model.base;

public class Skills {

    /**
     * Range bounds 40 to 99, declared here but not checked by any setter in this class.
     */
    public final static int SKILL_MIN = 40;
    public final static int SKILL_MAX = 99;

    private Integer skill1;
    private Integer skill2;
    private Integer skill3;
    private Integer skill4;
    private Integer skillsAverage;

    public Integer getSkill1() {
        return skill1;
    }

    public void setSkill1(Integer skill1) {
        this.skill1 = skill1;
    }

    public Integer getSkill4() {
        return skill4;
    }

    public void setSkill4(Integer skill4) {
        this.skill4 = skill4;
    }

    public Integer getSkill3() {
        return skill3;
    }

    public void setSkill3(Integer skill3) {
        this.skill3 = skill3;
    }

    public Integer getSkill2() {
        return skill2;
    }

    public void setSkill2(Integer skill2) {
        this.skill2 = skill2;
    }

    public Integer getSkillsAverage() {
        return skillsAverage;
    }

    public void setSkillsAverage(Integer skillsAverage) {
        this.skillsAverage = skillsAverage;
    }
}

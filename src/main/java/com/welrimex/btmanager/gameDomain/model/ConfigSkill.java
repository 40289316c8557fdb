package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.Skills;

/**
 * Skill weights of one position, used when players are created and when they evolve. Each weight
 * lies between 5 and 20 (SaveInitialConfigSkillsServiceImpl).
 */
public class ConfigSkill extends BaseModel {

    /**
     * Subtracted from a weight before it is used: as the spread of a created skill, and as the
     * number of roulette slots a skill gets when a player evolves. Both are one below the lowest
     * valid weight, so every skill keeps a spread and a slot.
     */
    public static final int EXTREME_ROULETTE_IN_CREATION = 4;
    public static final int EXTREME_ROULETTE_IN_EVOLUTION = 4;

    private Integer position;
    private Skills skillsAttack;
    private Skills skillsDefense;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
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
}

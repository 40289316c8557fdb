/*
 * Holds a legendary player's name, two positions, potential and the two Skills groups as plain
 * fields with bare accessors.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.Skills;

/**
 * A legendary player that can be brought into a game. Both skill groups exist from construction.
 */
public class Legend extends BaseModel {

    private String name;
    /**
     * positionFirst, positionSecond and potential are boxed, so each reads null until it is set.
     */
    private Integer positionFirst;
    private Integer positionSecond;
    private Integer potential;
    /**
     * Created here so getSkillsAttack and getSkillsDefense return an object from the start. The
     * setters still accept null, which undoes that and makes the getter return null.
     */
    private Skills skillsAttack = new Skills();
    private Skills skillsDefense = new Skills();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Integer getPotential() {
        return potential;
    }

    public void setPotential(Integer potential) {
        this.potential = potential;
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

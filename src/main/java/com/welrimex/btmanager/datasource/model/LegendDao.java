/*
 * Row of table LegendDao, which BlankDaoManager creates, saves and reads by matching column names
 * to these field names. name is the only TEXT column and every other field is an INTEGER column.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * Stored row of Legend, with its attack and defense skills as plain columns.
 */
public class LegendDao extends DaoBaseObject {

    /**
     * Filtered with name = ? on the exact text; a null name leaves legends of every name in the
     * result.
     */
    private String name;
    /**
     * Field filters are joined with AND. To find a legend by positionFirst or positionSecond, the
     * condition has to go through customWhere, which is appended as written after those
     * conditions.
     */
    private Integer positionFirst;
    private Integer positionSecond;
    private Integer potential;
    /**
     * The skill fields have the same names as in ConfigSkillDao. read maps each result column to a
     * field by the name after its last dot, so when a customSelect takes both tables, the later
     * skillAttack1 column overwrites the earlier one unless aliases tell them apart.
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
}

/*
 * Maps one row of table GameDayDao: day and playoffsRound are INTEGER columns, type and subType
 * are TEXT columns, and MatchDao refers to a row here by its id.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * Stored row of GameDay.
 */
public class GameDayDao extends DaoBaseObject {

    private Integer day;
    /**
     * A column named type; getFiltered compares it with = ?, so only exact text matches.
     */
    private String type;
    private String subType;
    private Integer playoffsRound;

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Integer getPlayoffsRound() {
        return playoffsRound;
    }

    public void setPlayoffsRound(Integer playoffsRound) {
        this.playoffsRound = playoffsRound;
    }
}

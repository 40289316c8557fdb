/*
 * Row of table DraftRoundDao, saved and loaded field by field by BlankDaoManager. The two team
 * fields become INTEGER columns holding ids; the rest are plain INTEGER columns.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * Stored row of DraftRound. The owner and user teams are kept as team ids.
 */
public class DraftRoundDao extends DaoBaseObject {

    /**
     * Read back as a new TeamDao carrying only its id, so its other fields stay null until loaded
     * with getById. A TeamDao with a null id filters as teamDaoOwner IS NULL.
     */
    private TeamDao teamDaoOwner;
    private TeamDao teamDaoUser;
    private Integer round;
    private Integer position;
    private Integer marketValue;

    public TeamDao getTeamDaoOwner() {
        return teamDaoOwner;
    }

    public void setTeamDaoOwner(TeamDao teamDaoOwner) {
        this.teamDaoOwner = teamDaoOwner;
    }

    public TeamDao getTeamDaoUser() {
        return teamDaoUser;
    }

    public void setTeamDaoUser(TeamDao teamDaoUser) {
        this.teamDaoUser = teamDaoUser;
    }

    public Integer getRound() {
        return round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(Integer marketValue) {
        this.marketValue = marketValue;
    }
}

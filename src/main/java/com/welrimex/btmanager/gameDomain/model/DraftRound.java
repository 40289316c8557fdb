package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

/**
 * A draft pick: round and position in the draft. teamOwner is the team the pick originally
 * belongs to and teamUser the team that holds it now, which trades can change.
 */
public class DraftRound extends BaseModel {

    private Integer round;
    private Integer position;
    private Integer marketValue;
    private Team teamOwner;
    private Team teamUser;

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

    public Team getTeamOwner() {
        return teamOwner;
    }

    public void setTeamOwner(Team teamOwner) {
        this.teamOwner = teamOwner;
    }

    public Team getTeamUser() {
        return teamUser;
    }

    public void setTeamUser(Team teamUser) {
        this.teamUser = teamUser;
    }
}

/*
 * Holds one offer as its day, salary, contract years and acceptance flag, plus references to a
 * TeamDao and a PlayerDao, each kept and returned exactly as set.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * Stored row of Offer. The team and the player are kept as ids.
 */
public class OfferDao extends DaoBaseObject {

    private Integer day;
    /**
     * Boxed, so an offer can be true, false or still null. Unboxing it without a null check throws
     * NullPointerException.
     */
    private Boolean accepted;
    private Integer salaryOffer;
    private Integer yearsContract;
    /**
     * Both setters store the passed object itself, so this offer sees any later change made to
     * that TeamDao or PlayerDao.
     */
    private TeamDao teamDao;
    private PlayerDao playerDao;

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    public Integer getSalaryOffer() {
        return salaryOffer;
    }

    public void setSalaryOffer(Integer salaryOffer) {
        this.salaryOffer = salaryOffer;
    }

    public Integer getYearsContract() {
        return yearsContract;
    }

    public void setYearsContract(Integer yearsContract) {
        this.yearsContract = yearsContract;
    }

    public TeamDao getTeamDao() {
        return teamDao;
    }

    public void setTeamDao(TeamDao teamDao) {
        this.teamDao = teamDao;
    }

    public PlayerDao getPlayerDao() {
        return playerDao;
    }

    public void setPlayerDao(PlayerDao playerDao) {
        this.playerDao = playerDao;
    }
}

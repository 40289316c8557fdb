package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;

/**
 * A contract offer from a team to a player. Until it is saved, salaryOffer is an index into
 * getSalaryOffers(); the saved offer holds the amount instead.
 */
public class Offer {

    private Integer id;
    private Integer day;
    private Boolean accepted;
    private Integer salaryOffer;
    private Integer yearsContract;
    private Team team;
    private Player player;

    /**
     * The player's salary scale, the same one the offer screens show, so salaryOffer picks the
     * amount the user chose.
     */
    public int[] getSalaryOffers() {
        return ServiceProvider.provideGetSalaryService().getSalaryOffers(player);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}

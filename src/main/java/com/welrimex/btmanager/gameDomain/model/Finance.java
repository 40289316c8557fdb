package com.welrimex.btmanager.gameDomain.model;

/**
 * One row of the finances screen: a player's salary for each of the next four seasons as display
 * text, or the team total, which has no player and carries the salary cap percentage.
 */
public class Finance {

    private Team team;
    private Player player;
    private String year1;
    private String year2;
    private String year3;
    private String year4;
    private int salariCapPercent;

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

    public String getYear1() {
        return year1;
    }

    public void setYear1(String year1) {
        this.year1 = year1;
    }

    public String getYear2() {
        return year2;
    }

    public void setYear2(String year2) {
        this.year2 = year2;
    }

    public String getYear3() {
        return year3;
    }

    public void setYear3(String year3) {
        this.year3 = year3;
    }

    public String getYear4() {
        return year4;
    }

    public void setYear4(String year4) {
        this.year4 = year4;
    }

    public int getSalariCapPercent() {
        return salariCapPercent;
    }

    public void setSalariCapPercent(int salariCapPercent) {
        this.salariCapPercent = salariCapPercent;
    }
}

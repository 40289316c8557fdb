/*
 * Holds one team's conference, division, country, names and salary cap exactly as read from the
 * roster JSON, with getters only.
 */
package com.welrimex.btmanager.gameDomain.action.game.json;

/**
 * One league team of the roster.
 */
public class TeamJson {

    /**
     * Raw text keys; they are null when absent.
     */
    private String conference;
    private String division;
    private String country;
    private String name;
    private String shortName;
    /**
     * Boxed, so a missing cap is null rather than 0.
     */
    private Integer salaryCap;

    public String getConference() {
        return conference;
    }

    public String getDivision() {
        return division;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public Integer getSalaryCap() {
        return salaryCap;
    }
}

/*
 * Stores a player's honours as boxed values that start null. A count that was never set reads as
 * null rather than 0, so it must be checked before arithmetic such as getAllStars() + 1, which
 * would otherwise throw NullPointerException.
 */
package com.welrimex.btmanager.gameDomain.model.base;

/**
 * A player's career honours: All Star selections, MVP awards, rings and rookie of the year.
 */
public class Achievements {

    private Integer allStars;
    private Integer mvps;
    private Integer rings;
    private Boolean roty;

    public Integer getAllStars() {
        return allStars;
    }

    public void setAllStars(Integer allStars) {
        this.allStars = allStars;
    }

    public Integer getMvps() {
        return mvps;
    }

    public void setMvps(Integer mvps) {
        this.mvps = mvps;
    }

    public Integer getRings() {
        return rings;
    }

    public void setRings(Integer rings) {
        this.rings = rings;
    }

    public Boolean getRoty() {
        return roty;
    }

    public void setRoty(Boolean roty) {
        this.roty = roty;
    }
}

/*
 * Holds one match-result row in nullable boxed fields behind plain getters and setters, tying it
 * to a MatchDao and a PlayerDao by object reference. Nothing is computed or checked: each setter
 * stores its argument as given and each getter returns it unchanged, so validation and defaults
 * belong to callers. StatisticsDao extends this class, so every accessor here is also part of
 * StatisticsDao, and renaming one changes both.
 */
package com.welrimex.btmanager.datasource.model;

import com.welrimex.dao.DaoBaseObject;

/**
 * Stored row of MatchResult: one player's line in one match.
 */
public class MatchResultDao extends DaoBaseObject {

    /**
     * Held as the MatchDao object itself. The setter stores the same reference, so later changes
     * made through the caller's reference show up here too.
     */
    private MatchDao matchDao;
    private String name;
    /**
     * A Boolean rather than a boolean, so it has three states. Unboxing it in a test such as if
     * (getLocal()) throws NullPointerException while it is still null.
     */
    private Boolean local;
    private Integer foulsMade;
    private Integer matchPosition;
    private Integer minutesPlayed;
    /**
     * The only Double here, so unlike the Integer counters it can carry a fraction. Like them, it
     * stays null until setPer runs.
     */
    private Double per;
    /**
     * Five numbered All and Ok pairs for 1 to 5 come first, then the unpaired statistic6 to
     * statistic9. All are Integers that start null, so adding them as int (for example 3 plus an
     * unset value) throws NullPointerException unless the caller checks or defaults each one.
     */
    private Integer statisticAll1;
    private Integer statisticOk1;
    private Integer statisticAll2;
    private Integer statisticOk2;
    private Integer statisticAll3;
    private Integer statisticOk3;
    private Integer statisticAll4;
    private Integer statisticOk4;
    private Integer statisticAll5;
    private Integer statisticOk5;
    private Integer statistic6;
    private Integer statistic7;
    private Integer statistic8;
    private Integer statistic9;
    /**
     * A second object reference beside matchDao. A row can hold a name string and a PlayerDao at
     * once, and nothing here keeps the two in agreement.
     */
    private PlayerDao playerDao;

    public MatchDao getMatchDao() {
        return matchDao;
    }

    public void setMatchDao(MatchDao matchDao) {
        this.matchDao = matchDao;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getLocal() {
        return local;
    }

    public void setLocal(Boolean local) {
        this.local = local;
    }

    public Integer getFoulsMade() {
        return foulsMade;
    }

    public void setFoulsMade(Integer foulsMade) {
        this.foulsMade = foulsMade;
    }

    public Integer getMatchPosition() {
        return matchPosition;
    }

    public void setMatchPosition(Integer matchPosition) {
        this.matchPosition = matchPosition;
    }

    public Integer getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(Integer minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public Double getPer() {
        return per;
    }

    public void setPer(Double per) {
        this.per = per;
    }

    public Integer getStatisticAll1() {
        return statisticAll1;
    }

    public void setStatisticAll1(Integer statisticAll1) {
        this.statisticAll1 = statisticAll1;
    }

    public Integer getStatisticOk1() {
        return statisticOk1;
    }

    public void setStatisticOk1(Integer statisticOk1) {
        this.statisticOk1 = statisticOk1;
    }

    public Integer getStatisticAll2() {
        return statisticAll2;
    }

    public void setStatisticAll2(Integer statisticAll2) {
        this.statisticAll2 = statisticAll2;
    }

    public Integer getStatisticOk2() {
        return statisticOk2;
    }

    public void setStatisticOk2(Integer statisticOk2) {
        this.statisticOk2 = statisticOk2;
    }

    public Integer getStatisticAll3() {
        return statisticAll3;
    }

    public void setStatisticAll3(Integer statisticAll3) {
        this.statisticAll3 = statisticAll3;
    }

    public Integer getStatisticOk3() {
        return statisticOk3;
    }

    public void setStatisticOk3(Integer statisticOk3) {
        this.statisticOk3 = statisticOk3;
    }

    public Integer getStatisticAll4() {
        return statisticAll4;
    }

    public void setStatisticAll4(Integer statisticAll4) {
        this.statisticAll4 = statisticAll4;
    }

    public Integer getStatisticOk4() {
        return statisticOk4;
    }

    public void setStatisticOk4(Integer statisticOk4) {
        this.statisticOk4 = statisticOk4;
    }

    public Integer getStatisticAll5() {
        return statisticAll5;
    }

    public void setStatisticAll5(Integer statisticAll5) {
        this.statisticAll5 = statisticAll5;
    }

    public Integer getStatisticOk5() {
        return statisticOk5;
    }

    public void setStatisticOk5(Integer statisticOk5) {
        this.statisticOk5 = statisticOk5;
    }

    public Integer getStatistic6() {
        return statistic6;
    }

    public void setStatistic6(Integer statistic6) {
        this.statistic6 = statistic6;
    }

    public Integer getStatistic7() {
        return statistic7;
    }

    public void setStatistic7(Integer statistic7) {
        this.statistic7 = statistic7;
    }

    public Integer getStatistic8() {
        return statistic8;
    }

    public void setStatistic8(Integer statistic8) {
        this.statistic8 = statistic8;
    }

    public Integer getStatistic9() {
        return statistic9;
    }

    public void setStatistic9(Integer statistic9) {
        this.statistic9 = statistic9;
    }

    public PlayerDao getPlayerDao() {
        return playerDao;
    }

    public void setPlayerDao(PlayerDao playerDao) {
        this.playerDao = playerDao;
    }
}

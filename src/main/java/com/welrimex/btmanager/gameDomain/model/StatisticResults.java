/*
 * Holds one display row of a statistics table: a name, links to the player and match the row
 * belongs to, and figures stored as ready-made text. Because most figures are Strings, nothing
 * here can add, compare or sort them as numbers, so any arithmetic has to be done on the numeric
 * source before the values are formatted and set. Every field starts null and stays null until its
 * setter runs. No accessor validates a value or supplies a default.
 */
package com.welrimex.btmanager.gameDomain.model;

/**
 * A row of a statistics table, every figure already formatted as display text.
 */
public class StatisticResults {

    /**
     * The display name is set apart from player, so the two can differ; changing one does not
     * change the other.
     */
    private String name;
    /**
     * Boxed Boolean that is null until set, so an if (row.getLocal()) test on a fresh row throws
     * NullPointerException.
     */
    private Boolean local;
    /**
     * Kept as a number, unlike the text figures below, so rows can be compared by position without
     * parsing.
     */
    private Integer matchPosition;
    /**
     * Year is text here, while Statistics keeps it as an Integer. Filling a row from a Statistics
     * needs a conversion such as String.valueOf, and that turns a null Integer into the text
     * "null".
     */
    private String year;
    private String lastTeam;
    private String matches;
    private String minutesPlayed;
    private String foulsMade;
    private String points;
    private String per;
    /**
     * The numbered slots are five All/Ok pairs (1 to 5) followed by four single values (6 to 9).
     * The class gives them no fixed meaning, so the code that fills a row decides what each slot
     * shows.
     */
    private String statisticAll1;
    private String statisticOk1;
    private String statisticAll2;
    private String statisticOk2;
    private String statisticAll3;
    private String statisticOk3;
    private String statisticAll4;
    private String statisticOk4;
    private String statisticAll5;
    private String statisticOk5;
    private String statistic6;
    private String statistic7;
    private String statistic8;
    private String statistic9;
    /**
     * Object references kept next to the text figures, so a row can lead back to its player and
     * match. Both are null when the row was set up without them.
     */
    private Player player;
    private Match match;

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

    public Integer getMatchPosition() {
        return matchPosition;
    }

    public void setMatchPosition(Integer matchPosition) {
        this.matchPosition = matchPosition;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLastTeam() {
        return lastTeam;
    }

    public void setLastTeam(String lastTeam) {
        this.lastTeam = lastTeam;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(String minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public String getFoulsMade() {
        return foulsMade;
    }

    public void setFoulsMade(String foulsMade) {
        this.foulsMade = foulsMade;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getStatisticAll1() {
        return statisticAll1;
    }

    public void setStatisticAll1(String statisticAll1) {
        this.statisticAll1 = statisticAll1;
    }

    public String getStatisticOk1() {
        return statisticOk1;
    }

    public void setStatisticOk1(String statisticOk1) {
        this.statisticOk1 = statisticOk1;
    }

    public String getStatisticAll2() {
        return statisticAll2;
    }

    public void setStatisticAll2(String statisticAll2) {
        this.statisticAll2 = statisticAll2;
    }

    public String getStatisticOk2() {
        return statisticOk2;
    }

    public void setStatisticOk2(String statisticOk2) {
        this.statisticOk2 = statisticOk2;
    }

    public String getStatisticAll3() {
        return statisticAll3;
    }

    public void setStatisticAll3(String statisticAll3) {
        this.statisticAll3 = statisticAll3;
    }

    public String getStatisticOk3() {
        return statisticOk3;
    }

    public void setStatisticOk3(String statisticOk3) {
        this.statisticOk3 = statisticOk3;
    }

    public String getStatisticAll4() {
        return statisticAll4;
    }

    public void setStatisticAll4(String statisticAll4) {
        this.statisticAll4 = statisticAll4;
    }

    public String getStatisticOk4() {
        return statisticOk4;
    }

    public void setStatisticOk4(String statisticOk4) {
        this.statisticOk4 = statisticOk4;
    }

    public String getStatisticAll5() {
        return statisticAll5;
    }

    public void setStatisticAll5(String statisticAll5) {
        this.statisticAll5 = statisticAll5;
    }

    public String getStatisticOk5() {
        return statisticOk5;
    }

    public void setStatisticOk5(String statisticOk5) {
        this.statisticOk5 = statisticOk5;
    }

    public String getStatistic6() {
        return statistic6;
    }

    public void setStatistic6(String statistic6) {
        this.statistic6 = statistic6;
    }

    public String getStatistic7() {
        return statistic7;
    }

    public void setStatistic7(String statistic7) {
        this.statistic7 = statistic7;
    }

    public String getStatistic8() {
        return statistic8;
    }

    public void setStatistic8(String statistic8) {
        this.statistic8 = statistic8;
    }

    public String getStatistic9() {
        return statistic9;
    }

    public void setStatistic9(String statistic9) {
        this.statistic9 = statistic9;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }
}

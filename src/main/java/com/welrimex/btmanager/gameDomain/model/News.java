/*
 * A news item with a title, body, type, day and the id of a related object, plus a collapsed flag.
 * The NEWS_BODY constants are codes that can be stored in body, and the TYPE constants codes for
 * type. Nothing in the class checks that a value passed to a setter is one of these constants, so
 * any string can be stored.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

public class News extends BaseModel {

    /**
     * Body codes share the NEWS_BODY prefix; five of the seven are team expectation codes.
     */
    public static final String NEWS_BODY_WELCOME = "WELCOME";
    public static final String NEWS_BODY_WORKING = "WORKING";
    public static final String NEWS_BODY_TEAM_EXPECTATION_PLAYOFFS = "TEAM_EXPECTATION_PLAYOFFS";
    public static final String NEWS_BODY_TEAM_EXPECTATION_HAPPY = "TEAM_EXPECTATION_HAPPY";
    public static final String NEWS_BODY_TEAM_EXPECTATION_UNHAPPY = "TEAM_EXPECTATION_UNHAPPY";
    public static final String NEWS_BODY_TEAM_EXPECTATION_WORLD_FINALS = "TEAM_EXPECTATION_WORLD_FINALS";
    public static final String NEWS_BODY_TEAM_EXPECTATION_DEVELOP_PLAYERS = "TEAM_EXPECTATION_DEVELOP_PLAYERS";

    /**
     * Type codes are plain strings. Each one's value equals its name without the TYPE_ prefix,
     * except TYPE_RENEWALS.
     */
    public static final String TYPE_INFO = "INFO";
    public static final String TYPE_ADVICE = "ADVICE";
    public static final String TYPE_IMPROVE = "IMPROVE";
    public static final String TYPE_DECREASE = "DECREASE";
    public static final String TYPE_SALARY_CAP = "SALARY_CAP";
    public static final String TYPE_INJURED = "INJURED";
    public static final String TYPE_EXPELLED = "EXPELLED";

    /**
     * This value is "RENEWALS_PLAYERS", not "RENEWALS", so it never equals GameDay.TYPE_RENEWALS
     * and the two constants can't be used for each other.
     */
    public static final String TYPE_RENEWALS = "RENEWALS_PLAYERS";
    public static final String TYPE_WAIVE = "WAIVE";
    public static final String TYPE_TRADE = "TRADE";
    public static final String TYPE_REMOVE_PLAYERS = "REMOVE_PLAYERS";
    public static final String TYPE_PLAYOFFS_ROUND = "PLAYOFFS_ROUND";
    public static final String TYPE_PLAYOFFS_FINAL = "PLAYOFFS_FINAL";
    public static final String TYPE_MATCH_ALL_STARS = "MATCH_ALL_STARS";

    public static final String TYPE_NEW_SEASON = "NEW_SEASON";
    public static final String TYPE_BEST_TEAM = "BEST_TEAM";
    public static final String TYPE_DRAFT_ROUNDS = "DRAFT_ROUNDS";
    public static final String TYPE_LAST_GAME_DAY = "LAST_GAME_DAY";
    /**
     * Match results have three types, including a tie, as well as a separate type for playoff
     * matches.
     */
    public static final String TYPE_MATCH_WON = "MATCH_WON";
    public static final String TYPE_MATCH_LOST = "MATCH_LOST";
    public static final String TYPE_MATCH_TIED = "MATCH_TIED";
    public static final String TYPE_MATCH_PLAYOFFS = "MATCH_PLAYOFFS";

    public static final String TYPE_TRIPLE_DOUBLE = "TRIPLE_DOUBLE";
    public static final String TYPE_MVP = "MVP";
    public static final String TYPE_ASSISTS = "ASSISTS";
    public static final String TYPE_REBOUNDS = "REBOUNDS";
    public static final String TYPE_POINTS = "POINTS";
    public static final String TYPE_PER = "PER";

    private String body;
    /**
     * Held as an Integer, so it stays null until set.
     */
    private Integer day;
    /**
     * Stored as a bare number with no record of which kind of object it identifies, so the reader
     * must infer that from the type.
     */
    private Integer objectId;
    private String title;
    private String type;
    /**
     * Every new instance starts collapsed, because the field is initialized to true.
     */
    private boolean collapsed = true;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}

/*
 * Holds one match as plain data: each team as a short-name string and as a Team reference, a flag
 * for whether the user's team is local, five part scores and a final score per side, and the
 * GameDay it belongs to. Only getName derives a value; every other member is a bare accessor. The
 * short names and the Team references are separate fields. Setting one does not update the other,
 * so callers must keep them in step.
 */
package com.welrimex.btmanager.gameDomain.model;

/**
 * A match between a local and a visitor team on a game day, with the score of each part and the
 * final score. The scores stay null until the match is played.
 */
public class Match {

    /**
     * Match does not extend BaseModel, unlike Game and Legend, so it declares its own id.
     */
    private Integer id;
    private String teamLocalShortName;
    private String teamVisitorShortName;
    /**
     * Boxed, so it reads null until set, and testing it as a plain boolean then throws
     * NullPointerException.
     */
    private Boolean userTeamLocal;
    private Integer resultPart1Local;
    private Integer resultPart2Local;
    private Integer resultPart3Local;
    private Integer resultPart4Local;
    private Integer resultPart5Local;
    /**
     * The final score is its own field and is not computed from the five part scores. Nothing here
     * keeps it equal to their sum, so code that records the parts must set it too.
     */
    private Integer resultFinalLocal;
    private Integer resultPart1Visitor;
    private Integer resultPart2Visitor;
    private Integer resultPart3Visitor;
    private Integer resultPart4Visitor;
    private Integer resultPart5Visitor;
    private Integer resultFinalVisitor;
    /**
     * The match only holds this reference. setGameDay assigns it and does not register the match
     * with the GameDay.
     */
    private GameDay gameDay;
    private Team teamLocal;
    private Team teamVisitor;

    /**
     * The two short names, local first, e.g. "ABC - XYZ".
     */
    public String getName() {
        // Uses string concatenation, so an unset short name shows as the text "null", e.g. "ABC -
        // null". The Team references are not consulted.
        return teamLocalShortName + " - " + teamVisitorShortName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTeamLocalShortName() {
        return teamLocalShortName;
    }

    public void setTeamLocalShortName(String teamLocalShortName) {
        this.teamLocalShortName = teamLocalShortName;
    }

    public String getTeamVisitorShortName() {
        return teamVisitorShortName;
    }

    public void setTeamVisitorShortName(String teamVisitorShortName) {
        this.teamVisitorShortName = teamVisitorShortName;
    }

    public Boolean getUserTeamLocal() {
        return userTeamLocal;
    }

    public void setUserTeamLocal(Boolean userTeamLocal) {
        this.userTeamLocal = userTeamLocal;
    }

    public Integer getResultPart1Local() {
        return resultPart1Local;
    }

    public void setResultPart1Local(Integer resultPart1Local) {
        this.resultPart1Local = resultPart1Local;
    }

    public Integer getResultPart2Local() {
        return resultPart2Local;
    }

    public void setResultPart2Local(Integer resultPart2Local) {
        this.resultPart2Local = resultPart2Local;
    }

    public Integer getResultPart3Local() {
        return resultPart3Local;
    }

    public void setResultPart3Local(Integer resultPart3Local) {
        this.resultPart3Local = resultPart3Local;
    }

    public Integer getResultPart4Local() {
        return resultPart4Local;
    }

    public void setResultPart4Local(Integer resultPart4Local) {
        this.resultPart4Local = resultPart4Local;
    }

    public Integer getResultPart5Local() {
        return resultPart5Local;
    }

    public void setResultPart5Local(Integer resultPart5Local) {
        this.resultPart5Local = resultPart5Local;
    }

    public Integer getResultFinalLocal() {
        return resultFinalLocal;
    }

    public void setResultFinalLocal(Integer resultFinalLocal) {
        this.resultFinalLocal = resultFinalLocal;
    }

    public Integer getResultPart1Visitor() {
        return resultPart1Visitor;
    }

    public void setResultPart1Visitor(Integer resultPart1Visitor) {
        this.resultPart1Visitor = resultPart1Visitor;
    }

    public Integer getResultPart2Visitor() {
        return resultPart2Visitor;
    }

    public void setResultPart2Visitor(Integer resultPart2Visitor) {
        this.resultPart2Visitor = resultPart2Visitor;
    }

    public Integer getResultPart3Visitor() {
        return resultPart3Visitor;
    }

    public void setResultPart3Visitor(Integer resultPart3Visitor) {
        this.resultPart3Visitor = resultPart3Visitor;
    }

    public Integer getResultPart4Visitor() {
        return resultPart4Visitor;
    }

    public void setResultPart4Visitor(Integer resultPart4Visitor) {
        this.resultPart4Visitor = resultPart4Visitor;
    }

    public Integer getResultPart5Visitor() {
        return resultPart5Visitor;
    }

    public void setResultPart5Visitor(Integer resultPart5Visitor) {
        this.resultPart5Visitor = resultPart5Visitor;
    }

    public Integer getResultFinalVisitor() {
        return resultFinalVisitor;
    }

    public void setResultFinalVisitor(Integer resultFinalVisitor) {
        this.resultFinalVisitor = resultFinalVisitor;
    }

    public GameDay getGameDay() {
        return gameDay;
    }

    public void setGameDay(GameDay gameDay) {
        this.gameDay = gameDay;
    }

    public Team getTeamLocal() {
        return teamLocal;
    }

    public void setTeamLocal(Team teamLocal) {
        this.teamLocal = teamLocal;
    }

    public Team getTeamVisitor() {
        return teamVisitor;
    }

    public void setTeamVisitor(Team teamVisitor) {
        this.teamVisitor = teamVisitor;
    }
}

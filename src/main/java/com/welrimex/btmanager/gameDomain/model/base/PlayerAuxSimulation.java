package com.welrimex.btmanager.gameDomain.model.base;

import com.welrimex.btmanager.gameDomain.model.MatchResult;

/**
 * Runtime-only simulation state of a player, never saved. The lineup modifiers are set when the
 * lineup values are calculated and the match modifiers when the match positions are assigned;
 * getAutoLineupModifier adds all six to rank players for the lineup and for substitutions.
 */
public class PlayerAuxSimulation {

    private Integer matchPosition;
    private int lineupTacticPosition;
    private MatchResult matchResult;
    private int matchPositionModifier;
    private int matchTeamLocalAndNumOf90Modifier;
    private int lineupEnergyModifier;
    private int lineupSkillDefense1Modifier;
    private int lineupRandomStreakModifier;
    private int lineupTeamValueModifier;

    /**
     * Sum of the six modifiers; those not set yet count as 0.
     */
    public Integer getAutoLineupModifier() {
        return matchPositionModifier + matchTeamLocalAndNumOf90Modifier + lineupEnergyModifier
                + lineupSkillDefense1Modifier + lineupRandomStreakModifier + lineupTeamValueModifier;
    }

    public Integer getMatchPosition() {
        return matchPosition;
    }

    public void setMatchPosition(Integer matchPosition) {
        this.matchPosition = matchPosition;
    }

    public int getLineupTacticPosition() {
        return lineupTacticPosition;
    }

    public void setLineupTacticPosition(int lineupTacticPosition) {
        this.lineupTacticPosition = lineupTacticPosition;
    }

    public MatchResult getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(MatchResult matchResult) {
        this.matchResult = matchResult;
    }

    public void setMatchPositionModifier(int matchPositionModifier) {
        this.matchPositionModifier = matchPositionModifier;
    }

    public void setMatchTeamLocalAndNumOf90Modifier(int matchTeamLocalAndNumOf90Modifier) {
        this.matchTeamLocalAndNumOf90Modifier = matchTeamLocalAndNumOf90Modifier;
    }

    public void setLineupEnergyModifier(int lineupEnergyModifier) {
        this.lineupEnergyModifier = lineupEnergyModifier;
    }

    public void setLineupSkillDefense1Modifier(int lineupSkillDefense1Modifier) {
        this.lineupSkillDefense1Modifier = lineupSkillDefense1Modifier;
    }

    public void setLineupRandomStreakModifier(int lineupRandomStreakModifier) {
        this.lineupRandomStreakModifier = lineupRandomStreakModifier;
    }

    public void setLineupTeamValueModifier(int lineupTeamValueModifier) {
        this.lineupTeamValueModifier = lineupTeamValueModifier;
    }
}

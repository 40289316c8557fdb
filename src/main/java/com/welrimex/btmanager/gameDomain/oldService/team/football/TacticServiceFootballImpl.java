package com.welrimex.btmanager.gameDomain.oldService.team.football;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;

import java.util.ArrayList;
import java.util.List;

public class TacticServiceFootballImpl implements TacticService {

    /**
     * These are the base minutes a substituted starter plays in each substitution round. Bench
     * depth and a random offset are added in setSubstitute.
     */
    public static final int TACTIC_STARTER_MINUTES_MAX = 75;

    public static final int TACTIC_STARTER_MINUTES_MED = 65;

    public static final int TACTIC_STARTER_MINUTES_MIN = 55;

    public static final int TACTIC_WITHOUT_MINUTES = 0;

    public static final int TACTIC_TOTAL_MINUTES = 90;

    /**
     * Order matters: a lineup's tactic value is an index into this list, 0 for 4-3-3, 1 for 4-4-2
     * and 2 for 3-4-3.
     */
    @Override
    public List<List<Integer>> getTacticList() {
        List<List<Integer>> tacticList = new java.util.ArrayList<>();
        tacticList.add(getTactic433());
        tacticList.add(getTactic442());
        tacticList.add(getTactic343());

        return tacticList;
    }

    @Override
    public List<Integer> getCurrentTactic(Team team) {
        // The lineup tactic must be 0 to 2, or get throws IndexOutOfBoundsException.
        return getTacticList().get(team.getLineup().getTactic());
    }

    /**
     * Lineup player lists are read as 11 starters followed by 5 substitutes, so they need at least
     * 16 entries.
     */
    @Override
    public int getNumOfStarters() {
        return 11;
    }

    @Override
    public int getNumOfSubstitutes() {
        return 5;
    }

    @Override
    public int getMinNumOfPlayers() {
        return 20;
    }

    @Override
    public int getMaxNumOfPlayers() {
        return 25;
    }

    @Override
    public int getTotalMinutesPlayed() {
        return TACTIC_TOTAL_MINUTES;
    }

    /**
     * Minutes are reset first because 90 marks a starter still on the pitch and 0 marks an unused
     * substitute, and the selection checks rely on those values.
     */
    @Override
    public void calculateMinutesOfPlayers(Team team) {
        //Set the default tactic minutes
        //Set the minutes of the starters
        int i;
        for (i = 0; i < getNumOfStarters(); i++) {
            Player player = team.getLineup().getPlayers().get(i);
            player.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_TOTAL_MINUTES);
        }
        //Set the minutes of the substitutes
        for (i = getNumOfStarters(); i < getNumOfStarters() + getNumOfSubstitutes(); i++) {
            Player player = team.getLineup().getPlayers().get(i);
            player.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_WITHOUT_MINUTES);
        }

        //Make the substitutions starting with the worst players
        calculateSubstitution(team, TACTIC_STARTER_MINUTES_MIN);
        // One substitution always happens at 55. A bench depth of 4 adds one at 65 and a depth of
        // 0 adds one at 75, so at most two occur.
        if (4 == team.getLineup().getBenchDeep()) {
            calculateSubstitution(team, TACTIC_STARTER_MINUTES_MED);
        }
        if (team.getLineup().getBenchDeep() == 0) {
            calculateSubstitution(team, TACTIC_STARTER_MINUTES_MAX);
        }
    }

    private void calculateSubstitution(Team team, int minutes) {
        // Every starter is checked, so with a full lineup worstStarter ends non-null.
        Player worstStarter = null;
        //Find the worst player who have not been substitute
        for (int i = 0; i < getNumOfStarters(); i++) {
            //Get each starter
            Player player = team.getLineup().getPlayers().get(i);
            //Check if the player is the worst player, with more minutes player
            if (isWorstPlayer(worstStarter, player)) {
                worstStarter = player;
            }
        }

        //Make the substitution
        setSubstitute(team, worstStarter, minutes);
    }

    /**
     * A player's value is skills average plus auto-lineup modifier, and ties keep the earlier
     * player. The first starter is accepted unconditionally, so it stays the pick even when
     * already substituted if no full-minute starter is strictly lower.
     */
    private boolean isWorstPlayer(Player worstStarter, Player player) {
        boolean isWorst = true;
        if (worstStarter != null) {
            //Get the player value
            Integer playerValue = player.getSkillsAverage() +
                    player.getAuxSimulation().getAutoLineupModifier();

            Integer worstPlayerValue = worstStarter.getSkillsAverage() +
                    worstStarter.getAuxSimulation().getAutoLineupModifier();

            //If it is not worse avoid to save it as a worst or has been substitute try again
            isWorst = player.getAuxSimulation().getMatchResult().getMinutesPlayed() == TACTIC_TOTAL_MINUTES
                    && playerValue < worstPlayerValue;
        }
        return isWorst;
    }

    private void setSubstitute(Team team, Player worstStarter, int minutes) {
        // The same-position search comes first. The any-position fallback applies only in the
        // 75-minute round and never for a position-1 starter.
        Player betterSubstitute;
        //First try to substitute by posicion
        betterSubstitute = findBetterSubstitute(team, worstStarter, true);
        //If can't find a substitute and it is not a goalkeeper try to substitute ignoring posicion
        if (betterSubstitute == null &&
                1 != worstStarter.getPositionFirst() &&
                minutes == TACTIC_STARTER_MINUTES_MAX) {
            betterSubstitute = findBetterSubstitute(team, worstStarter, false);
        }

        //If find a substitute substitute the worst player
        if (betterSubstitute != null) {
            //Set the new position (this set another position if any substitute before was selected, and this position is a sub)
            if (betterSubstitute.getAuxSimulation().getMatchPosition() == 0) {
                // A matchPosition of 0 means unassigned; a substitute already placed keeps its
                // own.
                betterSubstitute.getAuxSimulation().setMatchPosition(worstStarter.getAuxSimulation().getMatchPosition());
                betterSubstitute.getAuxSimulation().getMatchResult().setMatchPosition(worstStarter.getAuxSimulation().getMatchPosition());
            }

            //Calculate the minutes played of the worst player
            int minutesPlayed = team.getLineup().getBenchDeep() + minutes;
            // Example: bench depth 4 in the 65 round gives 69, then an offset of -7 to 7 is added.
            // The substitute gets 90 minus the result, e.g. 21 for 69, so the pair always sums to
            // 90.
            minutesPlayed = minutesPlayed + BlankUtils.getRandomValue(-7, 7);
            worstStarter.getAuxSimulation().getMatchResult().setMinutesPlayed(minutesPlayed);
            //Calculate the substitute player minutes
            betterSubstitute.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_TOTAL_MINUTES - minutesPlayed);
        }
    }

    /**
     * Either listed position of the substitute is matched against the starter's match position,
     * not its first position. Returns null when no substitute qualifies.
     */
    private Player findBetterSubstitute(Team team, Player worstStarter, boolean findOnlyByPosition) {
        //Get the position
        int matchPosition = worstStarter.getAuxSimulation().getMatchPosition();
        Player betterSubstitute = null;
        for (int i = getNumOfStarters(); i < getNumOfStarters() + getNumOfSubstitutes(); i++) {
            //Get each substitute
            Player player = team.getLineup().getPlayers().get(i);
            //If the substitute can play in the position or we are not looking for position
            if (!findOnlyByPosition ||
                    (player.getPositionFirst() == matchPosition || player.getPositionSecond() == matchPosition)) {
                //Check if the player is the better
                if (isBetterPlayer(betterSubstitute, player)) {
                    betterSubstitute = player;
                }
            }
        }
        return betterSubstitute;
    }

    /**
     * Same rule as isWorstPlayer: the first candidate is taken even if it has played. A later one
     * replaces it only with 0 minutes and a strictly higher value.
     */
    private boolean isBetterPlayer(Player betterSubstitute, Player player) {
        boolean isBetter = true;
        if (betterSubstitute != null) {
            //Get the player value
            Integer playerValue = player.getSkillsAverage() +
                    player.getAuxSimulation().getAutoLineupModifier();

            Integer betterSubstituteValue = betterSubstitute.getSkillsAverage() +
                    betterSubstitute.getAuxSimulation().getAutoLineupModifier();

            //If it is worse or has played avoid to save it as a better
            isBetter = player.getAuxSimulation().getMatchResult().getMinutesPlayed() == TACTIC_WITHOUT_MINUTES
                    && playerValue > betterSubstituteValue;
        }
        return isBetter;
    }

    /**
     * Entries 1 to 11 are starter positions and 12 to 15 substitute positions. Entry 16 holds 0
     * and 17 to 20 hold null, not a position from 1 to 4.
     */
    private List<Integer> getTactic433() {
        List<Integer> tactic = new java.util.ArrayList<>();
        //Set the positions of the starter team
        tactic.add(1); //1
        tactic.add(2); //2
        tactic.add(2); //3
        tactic.add(2); //4
        tactic.add(2); //5
        tactic.add(3); //6
        tactic.add(3); //7
        tactic.add(3); //8
        tactic.add(4); //9
        tactic.add(4); //10
        tactic.add(4); //11
        //Set the positions of the substitute team
        tactic.add(1); //12
        tactic.add(2); //13
        tactic.add(3); //14
        tactic.add(4); //15
        tactic.add(0); //16
        tactic.add(null); //17
        tactic.add(null); //18
        tactic.add(null); //19
        tactic.add(null); //20
        return tactic;
    }

    private List<Integer> getTactic442() {
        List<Integer> tactic = new java.util.ArrayList<>();
        //Set the positions of the starter team
        tactic.add(1); //1
        tactic.add(2); //2
        tactic.add(2); //3
        tactic.add(2); //4
        tactic.add(2); //5
        tactic.add(3); //6
        tactic.add(3); //7
        tactic.add(3); //8
        tactic.add(3); //9
        tactic.add(4); //10
        tactic.add(4); //11
        //Set the positions of the substitute team
        tactic.add(1); //12
        tactic.add(2); //13
        tactic.add(3); //14
        tactic.add(4); //15
        tactic.add(0); //16
        tactic.add(null); //17
        tactic.add(null); //18
        tactic.add(null); //19
        tactic.add(null); //20
        return tactic;
    }

    private List<Integer> getTactic343() {
        List<Integer> tactic = new java.util.ArrayList<>();
        //Set the positions of the starter team
        tactic.add(1); //1
        tactic.add(2); //2
        tactic.add(2); //3
        tactic.add(2); //4
        tactic.add(3); //5
        tactic.add(3); //6
        tactic.add(3); //7
        tactic.add(3); //8
        tactic.add(4); //9
        tactic.add(4); //10
        tactic.add(4); //11
        //Set the positions of the substitute team
        tactic.add(1); //12
        tactic.add(2); //13
        tactic.add(3); //14
        tactic.add(4); //15
        tactic.add(0); //16
        tactic.add(null); //17
        tactic.add(null); //18
        tactic.add(null); //19
        tactic.add(null); //20
        return tactic;
    }


}

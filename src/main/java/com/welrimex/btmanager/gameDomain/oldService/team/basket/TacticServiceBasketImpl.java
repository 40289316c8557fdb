/*
 * Supplies basketball's fixed tactic and squad-size settings, and splits 48 minutes between each
 * starter and the substitute in the matching lineup slot. The single tactic lists positions 1 to 5
 * twice and then ten nulls. calculateMinutesOfPlayers pairs lineup indices 0 to 4 with 5 to 9 and
 * writes minutes into each player's match result. Starter minutes grow with the lineup's
 * getBenchDeep value and with the starter's rating lead over the substitute, and are kept at 28 or
 * more.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.basket;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;

import java.util.ArrayList;
import java.util.List;

public class TacticServiceBasketImpl implements TacticService{

    private static final int TACTIC_STARTER_MINUTES_MIN = 28;
    /**
     * Upper threshold of 42; at or above it the starter gets 42 plus a small random bonus.
     */
    private static final int TACTIC_STARTER_MINUTES_MAX = TACTIC_STARTER_MINUTES_MIN + 14;
    private static final int TACTIC_TOTAL_MINUTES = 48;

    @Override
    public List<List<Integer>> getTacticList(){
        List<List<Integer>> tacticList = new ArrayList<>();
        // Only one tactic is built, so 0 is the only valid index into this list.
        tacticList.add(getTactic());
        return tacticList;
    }

    @Override
    public List<Integer> getCurrentTactic(Team myTeam){
        // The lineup's tactic value is used as a list index, so any value other than 0 throws
        // IndexOutOfBoundsException.
        return getTacticList().get(myTeam.getLineup().getTactic());
    }

    @Override
    public int getNumOfStarters(){
        return 5;
    }

    @Override
    public int getNumOfSubstitutes(){
        return 5;
    }

    @Override
    public int getMinNumOfPlayers(){
        return 13;
    }

    @Override
    public int getMaxNumOfPlayers(){
        return 20;
    }

    @Override
    public int getTotalMinutesPlayed(){
        return TACTIC_TOTAL_MINUTES;
    }

    @Override
    public void calculateMinutesOfPlayers(Team team) {
        // Each starter shares the minutes of its position with the matching substitute
        int j = 0;
        // Substitutes start at index 5, right after the five starters, so the lineup's player list
        // needs at least ten slots; null entries are allowed.
        int k = getNumOfStarters();
        setMinutesForPosition(team, team.getLineup().getPlayers().get(j++), team.getLineup().getPlayers().get(k++));
        setMinutesForPosition(team, team.getLineup().getPlayers().get(j++), team.getLineup().getPlayers().get(k++));
        setMinutesForPosition(team, team.getLineup().getPlayers().get(j++), team.getLineup().getPlayers().get(k++));
        setMinutesForPosition(team, team.getLineup().getPlayers().get(j++), team.getLineup().getPlayers().get(k++));
        setMinutesForPosition(team, team.getLineup().getPlayers().get(j++), team.getLineup().getPlayers().get(k++));
    }

    private static void setMinutesForPosition(Team team, Player starter, Player substitute) {
        if (starter != null && substitute != null) {
            // Ratings use integer division by 3. Example: starter 80+4 gives 28, substitute 65+1
            // gives 22, and with a bench value of 2 the starter gets 28+2+28-22 = 36 minutes and
            // the substitute 12.
            int starterRatio = (starter.getSkillsAverage() + starter.getAuxSimulation().getAutoLineupModifier()) / 3;
            int substituteRatio = (substitute.getSkillsAverage() + substitute.getAuxSimulation().getAutoLineupModifier()) / 3;
            int starter_minutes = TACTIC_STARTER_MINUTES_MIN + team.getLineup().getBenchDeep() + starterRatio - substituteRatio;
            // A weaker starter still gets 28; at 42 or more the value becomes 42 plus
            // BlankUtils.getRandomValue(1, 2), which shrinks the substitute's share.
            if (starter_minutes < TACTIC_STARTER_MINUTES_MIN) {
                starter_minutes = TACTIC_STARTER_MINUTES_MIN;
            } else if (starter_minutes >= TACTIC_STARTER_MINUTES_MAX) {
                starter_minutes = TACTIC_STARTER_MINUTES_MAX + BlankUtils.getRandomValue(1, 2);
            }
            starter.getAuxSimulation().getMatchResult().setMinutesPlayed(starter_minutes);
            // The pair's minutes always add up to 48.
            substitute.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_TOTAL_MINUTES - starter_minutes);
        } else {
            // If either slot is empty, whichever player is present plays all 48 minutes.
            setMinutesForSomeEmptyPosition(starter, substitute);
        }
    }

    private static void setMinutesForSomeEmptyPosition(Player starter, Player substitute) {
        if (starter != null) {
            starter.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_TOTAL_MINUTES);
        }
        if (substitute != null) {
            substitute.getAuxSimulation().getMatchResult().setMinutesPlayed(TACTIC_TOTAL_MINUTES);
        }
    }

    /**
     * Twenty entries, matching getMaxNumOfPlayers: positions 1 to 5 for the starter slots, 1 to 5
     * again for the substitutes, then ten nulls.
     */
    private List<Integer> getTactic(){
        List<Integer> tactic = new ArrayList<>();
        tactic.add(1);
        tactic.add(2);
        tactic.add(3);
        tactic.add(4);
        tactic.add(5);
        tactic.add(1);
        tactic.add(2);
        tactic.add(3);
        tactic.add(4);
        tactic.add(5);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        tactic.add(null);
        return tactic;
    }
}

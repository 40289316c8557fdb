/*
 * Builds and checks a team's lineup, a list of slots in which the first numOfStarters are starters
 * and the rest are substitutes. Each slot has the position the tactic gives it. auto computes
 * simulation values, empties the lineup and ranks league players. It then stores the team in the
 * team field, fills slots, and picks two stars for non-user teams. The private helpers read that
 * field, so they only work after auto has set it, and one instance cannot build two lineups at the
 * same time.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.impl;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.oldService.team.LineupService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineupServiceImpl implements LineupService {

    /**
     * Added to the ranking value of current stars. A star with average 70 ranks at 80, ahead of a
     * non-star at 75.
     */
    public static final int STAR_BONUS = 10;

    //services
    private final TacticService                             tacticService;
    private final CalculatePlayerSimulationValuesService    calculatePlayerSimulationValuesService;

    //variables
    private final int numOfStarters;
    /**
     * Slot counts are read from the tactic service once, at construction.
     */
    private final int numOfSubstitutes;
    private final int totalPlayersInLineup;
    private Team team;

    public LineupServiceImpl(TacticService tacticService,
                             CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService) {
        this.tacticService = tacticService;
        this.calculatePlayerSimulationValuesService = calculatePlayerSimulationValuesService;
        this.numOfStarters = tacticService.getNumOfStarters();
        this.numOfSubstitutes = tacticService.getNumOfSubstitutes();
        this.totalPlayersInLineup = numOfStarters + numOfSubstitutes;
    }

    /**
     * Walks the first totalPlayersInLineup slots and returns false at the first slot that is
     * empty, holds a player not in leaguePlayers, or holds one who is injured, expelled or below
     * 20 energy. A slot player without positionFirst is replaced with the equal object from
     * leaguePlayers, so the lineup ends up holding full player records.
     */
    @Override
    public boolean isValid(final Team team) {
        boolean isValid = false;
        for (int i = 0; i < totalPlayersInLineup; i++) {
            Player player = team.getLineup().getPlayers().get(i);
            if (player != null && team.getLeaguePlayers().contains(player)) {
                if (player.getPositionFirst() == null) {
                    player = team.getLeaguePlayers().get(team.getLeaguePlayers().indexOf(player));
                    team.getLineup().getPlayers().remove(i);
                    team.getLineup().getPlayers().add(i, player);
                }
                if (isValidPlayerToAlign(player)) {
                    continue;
                }
            }
            return isValid;
        }
        isValid = true;
        return isValid;
    }

    /**
     * Keeps the list size, so slot indices stay aligned with the tactic. Stars are cleared only
     * for non-user teams, so stars chosen by the user survive.
     */
    @Override
    public void removeTeam(final Team team) {
        if (team != null) {
            final List<Player> emptyLineup = new ArrayList<>();
            for (int i = 0; i < team.getLineup().getPlayers().size(); i++) {
                emptyLineup.add(null);
            }
            team.getLineup().setPlayers(emptyLineup);
            if (!team.getUserTeam()) {
                team.getLineup().setStar1(null);
                team.getLineup().setStar2(null);
            }
        }
    }

    /**
     * Only the first occurrence is cleared. Putting null back in its place keeps later slots at
     * their indices, and an absent player leaves the lineup unchanged.
     */
    @Override
    public void removePlayer(Team team, final Player player) {
        final int playerPosition = team.getLineup().getPlayers().indexOf(player);
        if (playerPosition >= 0) {
            team.getLineup().getPlayers().remove(playerPosition);
            team.getLineup().getPlayers().add(playerPosition, null);
        }
    }

    /**
     * Remove followed by add at the same index overwrites the slot without changing the list size;
     * the index must already exist.
     */
    @Override
    public void setPlayerInPosition(Team team, final Player player, int tacticPosition) {
        team.getLineup().getPlayers().remove(tacticPosition);
        team.getLineup().getPlayers().add(tacticPosition, player);
    }

    @Override
    public void auto(final Team team) {
        // Runs before sorting because PlayerComparator reads each player's auto lineup modifier.
        calculatePlayerSimulationValuesService.calculateLineupValues(team);
        removeTeam(team);

        // Sorts the team's own player list in place. The comparator is built after removeTeam,
        // which clears stars on non-user teams, so the star bonus only applies to a user team's
        // stars.
        Collections.sort(team.getLeaguePlayers(), new PlayerComparator(team));

        this.team = team;

        alignPlayers();
        if (!team.getUserTeam()) {
            setTeamStars();
        }
    }

    /**
     * Walks the ranked league players and makes the first two found in the lineup star1 and star2.
     * With only one player in the lineup, star2 stays null.
     */
    private void setTeamStars() {
        team.getLineup().setStar1(null);
        team.getLineup().setStar2(null);
        for (final Player player : team.getLeaguePlayers()) {
            if (team.getLineup().getStar1() != null && team.getLineup().getStar2() != null) {
                break;
            }
            if (team.getLineup().getPlayers().contains(player)) {
                if (team.getLineup().getStar1() == null) {
                    team.getLineup().setStar1(player);
                } else {
                    team.getLineup().setStar2(player);
                }
            }
        }
    }

    /**
     * Eligible players, taken in ranked order, each go into the first free slot their position
     * fits. If the lineup is still invalid, each leftover player fills the first empty slot
     * whatever its position. necessaryPosition then holds the tactic position of the last slot
     * filled this way, or null if none was.
     */
    private void alignPlayers() {
        final List<Integer> tactic = tacticService.getCurrentTactic(team);
        team.getLineup().setAuxLineupNumOf90Players(0);

        final List<Player> restPlayerList = getRestPlayerList();
        final List<Player> playersInLineup = new ArrayList<>();

        for (final Player player : restPlayerList) {
            if (!playersInLineup.contains(player)) {
                boolean done = setPlayerInLineupPosition(tactic, player);
                if (done) {
                    playersInLineup.add(player);
                }
            }
        }

        team.setNecessaryPosition(null);
        if (!isValid(team)) {
            for (final Player player : restPlayerList) {
                if (!playersInLineup.contains(player)) {
                    for (int i = 0; i < totalPlayersInLineup; i++) {
                        final Player lineupPlayer = team.getLineup().getPlayers().get(i);
                        if (lineupPlayer == null) {
                            team.setNecessaryPosition(tactic.get(i));
                            team.getLineup().getPlayers().set(i, player);
                            playersInLineup.add(player);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries slots in this order: a starter slot matching the first position, then one matching the
     * second, then substitute slots matching the first and then the second position. Second
     * positions are never used for ALL_STAR teams. Starter slots require at least 50 energy, so
     * players with 20 to 49 energy can only become substitutes. Returns true when the player was
     * placed.
     */
    private boolean setPlayerInLineupPosition(final List<Integer> tactic, final Player player) {
        boolean brk = false;
        if (player.getEnergy() >= 50) {
            for (int i = 0; i < numOfStarters; i++) {
                final Integer position = tactic.get(i);
                if (player.getPositionFirst() == position) {
                    final Player lineupPlayer = team.getLineup().getPlayers().get(i);
                    if (lineupPlayer == null) {
                        team.getLineup().getPlayers().set(i, player);
                        brk = true;
                        break;
                    }
                }
            }

            if (!"ALL_STAR".equals(team.getType())) {
                if (!brk) {
                    for (int i = 0; i < numOfStarters; i++) {
                        final Integer position = tactic.get(i);
                        if (player.getPositionSecond() == position) {
                            final Player lineupPlayer = team.getLineup().getPlayers().get(i);
                            if (lineupPlayer == null) {
                                team.getLineup().getPlayers().set(i, player);
                                brk = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (!brk) {
            for (int i = numOfStarters; i < totalPlayersInLineup; i++) {
                final Integer position = tactic.get(i);
                if (player.getPositionFirst() == position) {
                    final Player lineupPlayer = team.getLineup().getPlayers().get(i);
                    if (lineupPlayer == null) {
                        team.getLineup().getPlayers().set(i, player);
                        brk = true;
                        break;
                    }
                }
            }

            if (!"ALL_STAR".equals(team.getType())) {
                if (!brk) {
                    for (int i = numOfStarters; i < totalPlayersInLineup; i++) {
                        final Integer position = tactic.get(i);
                        if (player.getPositionSecond() == position) {
                            final Player lineupPlayer = team.getLineup().getPlayers().get(i);
                            if (lineupPlayer == null) {
                                team.getLineup().getPlayers().set(i, player);
                                brk = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return brk;
    }

    /**
     * Keeps the ranked order of leaguePlayers, so better players get first choice of slots.
     */
    private List<Player> getRestPlayerList() {
        final List<Player> restPlayerList = new ArrayList<Player>();
        for (final Player player : team.getLeaguePlayers()) {
            if (isValidPlayerToAlign(player)) {
                restPlayerList.add(player);
            }
        }
        return restPlayerList;
    }

    /**
     * A player can be lined up only with zero injury days, zero expelled days and at least 20
     * energy.
     */
    private boolean isValidPlayerToAlign(final Player player) {
        final boolean isNotInjured = player.getInjuryDays() == 0;
        final boolean isNotExpelled = player.getExpelledDays() == 0;
        final boolean isNotTired = player.getEnergy() >= 20;
        return isNotInjured && isNotExpelled && isNotTired;
    }

    /**
     * Ranks players by skills average plus auto lineup modifier, plus STAR_BONUS for the stars
     * captured when the comparator is built.
     */
    private class PlayerComparator implements Comparator<Player> {

        private final Player star1;
        private final Player star2;

        private PlayerComparator(final Team team) {
            this.star1 = team.getLineup().getStar1();
            this.star2 = team.getLineup().getStar2();
        }

        @Override
        public int compare(final Player p1, final Player p2) {
            Integer p1Value = p1.getSkillsAverage() + p1.getAuxSimulation().getAutoLineupModifier();
            if (isStar(p1)) {
                p1Value += STAR_BONUS;
            }
            Integer p2Value = p2.getSkillsAverage() + p2.getAuxSimulation().getAutoLineupModifier();
            if (isStar(p2)) {
                p2Value += STAR_BONUS;
            }
            // Multiplying by -1 reverses the natural order, so the highest value sorts first.
            return p1 != null && p2 != null ? ((p1Value).compareTo(p2Value)) * -1 : 0;
        }

        /**
         * Stars are matched by int id value, so the star objects need not be the same instances as
         * those in the list.
         */
        private boolean isStar(final Player player) {
            return (star1 != null && star1.getId() != null && star1.getId().intValue() == player.getId().intValue())
                    || (star2 != null && star2.getId() != null && star2.getId().intValue() == player.getId().intValue());
        }

    }
}

/*
 * Picks a position number for a team by counting how its players cover each position, weighting a
 * player's first position as 1 and a non-zero second position as 0.5. The number of positions
 * comes from the repository's skill configuration, read on every call. findLessPosition returns
 * the least-covered position and findMorePosition the most-covered one, both as 1-based numbers. A
 * null or empty list yields a random element of the configured position list instead.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.basket;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.team.FindNecessaryPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

public class FindNecessaryPlayersPositionInTeamServiceBasketImpl implements FindNecessaryPlayersPositionInTeamService {

    private final AllRepositories allRepositories;

    public FindNecessaryPlayersPositionInTeamServiceBasketImpl(AllRepositories allRepositories){
        this.allRepositories = allRepositories;
    }

    @Override
    public int findLessPosition(List<Player> playersOfTeam) {
        int position;
        List<Integer> positions = allRepositories.getRepositoryConfigSkill().getPositions();
        if (playersOfTeam == null || playersOfTeam.isEmpty()) {
            // With no players to count, the element itself is returned, not its index, and the
            // random bounds 0 and size-1 span the list's indices.
            position = positions.get(BlankUtils.getRandomValue(0, positions.size() - 1));
        } else {
            // Main position counts as a whole player, secondary position as half
            double[] playersInPositions = new double[positions.size()];
            for (Player player : playersOfTeam) {
                // Positions must be 1-based and no larger than the configured count; a first
                // position of 0 or beyond the count throws ArrayIndexOutOfBoundsException. Example
                // with five positions: players at first positions 1, 1 and 2, one of them also
                // second position 3, give counts [2, 1, 0.5, 0, 0].
                playersInPositions[player.getPositionFirst() - 1]++;
                if (player.getPositionSecond() != 0) {
                    playersInPositions[player.getPositionSecond() - 1] += 0.5;
                }
            }

            int lessPlayersPosition = -1;
            // Sentinel above any real count; the strict < keeps the lowest-numbered position on
            // ties, so counts [2, 1, 0.5, 0, 0] give index 3.
            double numPlayersInPosition = 100000;
            for (int i = 0; i < playersInPositions.length; i++) {
                if (playersInPositions[i] < numPlayersInPosition) {
                    lessPlayersPosition = i;
                    numPlayersInPosition = playersInPositions[i];
                }
            }

            // Turns the array index back into a 1-based position, so index 3 becomes position 4.
            position = lessPlayersPosition + 1;

        }
        return position;
    }

    @Override
    public int findMorePosition(List<Player> playersOfTeam) {
        int position;
        List<Integer> positions = allRepositories.getRepositoryConfigSkill().getPositions();
        if (playersOfTeam == null || playersOfTeam.isEmpty()) {
            position = positions.get(BlankUtils.getRandomValue(0, positions.size() - 1));
        } else {
            // Same weighting as findLessPosition: 1 for a first position, 0.5 for a non-zero
            // second one.
            double[] playersInPositions = new double[positions.size()];
            for (Player player : playersOfTeam) {
                playersInPositions[player.getPositionFirst() - 1]++;
                if (player.getPositionSecond() != 0) {
                    playersInPositions[player.getPositionSecond() - 1] += 0.5;
                }
            }

            int morePlayersPosition = -1;
            // Starts at 0 with a strict >, so ties keep the lowest-numbered position; counts [2,
            // 1, 0.5, 0, 0] give index 0, position 1. The -1 start never survives, because a
            // non-empty list always adds at least 1 to some slot.
            double numPlayersInPosition = 0;
            for (int i = 0; i < playersInPositions.length; i++) {
                if (playersInPositions[i] > numPlayersInPosition) {
                    morePlayersPosition = i;
                    numPlayersInPosition = playersInPositions[i];
                }
            }

            position = morePlayersPosition + 1;

        }
        return position;
    }
}

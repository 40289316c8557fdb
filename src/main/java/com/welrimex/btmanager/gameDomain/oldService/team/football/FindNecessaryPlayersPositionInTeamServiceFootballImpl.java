package com.welrimex.btmanager.gameDomain.oldService.team.football;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.team.FindNecessaryPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

/**
 * Picks a position from weighted counts of a team's players. A first position counts 1 and a
 * second position counts 0.5.
 */
public class FindNecessaryPlayersPositionInTeamServiceFootballImpl implements FindNecessaryPlayersPositionInTeamService {

    private final AllRepositories allRepositories;

    public FindNecessaryPlayersPositionInTeamServiceFootballImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    @Override
    public int findLessPosition(List<Player> playersOfTeam) {
        List<Integer> positions = allRepositories.getRepositoryConfigSkill().getPositions();
        int position;
        // A null or empty team gets a random configured position.
        if (playersOfTeam == null || playersOfTeam.isEmpty()) {
            position = positions.get(BlankUtils.getRandomValue(0, positions.size() - 1));
        } else {
            // This is indexed by position minus 1, so every player position must lie in 1 to
            // positions.size(). A positionSecond of 0 means none.
            double[] playersInPositions = new double[positions.size()];

            for (Player player : playersOfTeam) {
                //Fill the first position
                playersInPositions[player.getPositionFirst() - 1] = playersInPositions[player.getPositionFirst() - 1] + 1;
                // Fill the secondary position (working at half value because it should be better to fill to cover both
                if (player.getPositionSecond() != 0) {
                    playersInPositions[player.getPositionSecond() - 1] = playersInPositions[player.getPositionSecond() - 1] + 0.5;
                }
            }

            // Position 1 is forced until it holds at least 3 weighted players.
            if (playersInPositions[0] < 3) {
                /* This is an ugly way to avoid teams without 1 position player */
                position = 1;
            } else {
                // Goalkeepers need fewer players, so their count is raised by 2 before looking for the least filled position
                playersInPositions[0] = playersInPositions[0] + 2;

                int lessPlayersPosition = -1;
                // The sentinel sits above any realistic count, and the strict less-than keeps the
                // lowest position on ties.
                double numPlayersInPosition = 100000;

                // Example: counts [3, 6, 5.5, 4] become [5, 6, 5.5, 4], so position 4 is returned.
                for (int index = 0; index < playersInPositions.length; index++) {
                    if (playersInPositions[index] < numPlayersInPosition) {
                        lessPlayersPosition = index;
                        numPlayersInPosition = playersInPositions[index];
                    }
                }
                position = lessPlayersPosition + 1;
            }
        }
        return position;
    }

    @Override
    public int findMorePosition(List<Player> playersOfTeam) {
        List<Integer> positions = allRepositories.getRepositoryConfigSkill().getPositions();
        int position;
        if (playersOfTeam == null || playersOfTeam.isEmpty()) {
            position = positions.get(BlankUtils.getRandomValue(0, positions.size() - 1));
        } else {
            double[] playersInPositions = new double[positions.size()];

            for (Player player : playersOfTeam) {
                //Fill the first position
                playersInPositions[player.getPositionFirst() - 1] = playersInPositions[player.getPositionFirst() - 1] + 1;
                // Fill the secondary position (working at half value because it should be better to fill to cover both
                if (player.getPositionSecond() != 0) {
                    playersInPositions[player.getPositionSecond() - 1] = playersInPositions[player.getPositionSecond() - 1] + 0.5;
                }
            }

            // Position 1 is returned once its weighted count exceeds 4.
            if (playersInPositions[0] > 4) {
                /* This is an ugly way to avoid teams with too many goalkeepers
                 */
                position = 1;
            } else {
                //Lower the goalkeeper count by 1
                playersInPositions[0] = playersInPositions[0] - 1;

                // The search below keeps the highest adjusted count, the lowest position on ties.
                // For example, [3, 5, 4, 2.5] becomes [2, 5, 4, 2.5] and returns 2.
                int morePlayersPosition = -1;
                double numPlayersInPosition = -100000;

                for (int index = 0; index < playersInPositions.length; index++) {
                    if (playersInPositions[index] > numPlayersInPosition) {
                        morePlayersPosition = index;
                        numPlayersInPosition = playersInPositions[index];
                    }
                }
                position = morePlayersPosition + 1;
            }
        }
        return position;
    }

}

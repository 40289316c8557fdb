/*
 * Prepares per-match modifiers for a team's players and stores them on each player's simulation
 * auxiliary object. calculateLineupValues loads the league players if the team has none yet and
 * fills the lineup modifiers: energy, defense skill one, a randomised streak and a team-value
 * modifier. calculateMatchPositionOfPlayers maps each lineup slot to the tactic position at the
 * same index and records how well that position suits the player. The current Game is fetched once
 * and cached in an instance field, so its divisors stay fixed for the life of this service.
 */
package com.welrimex.btmanager.gameDomain.oldService.player.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

public class CalculatePlayerSimulationValuesServiceImpl implements CalculatePlayerSimulationValuesService {


    /**
     * Position modifiers: zero on the player's first position, -2 on the second, -7 elsewhere; the
     * local side gets +2.
     */
    private static final int BONUS_NONE = 0;
    private static final int BONUS_LOCAL_TEAM = 2;

    private static final int BONUS_POSITION_SECOND = -2;
    private static final int BONUS_POSITION_OTHER = -7;


    private static final int RANDOM_MODIFIER = 1;
    /**
     * Also passed by the averages service as the second argument when a new potential is
     * generated.
     */
    public static final int BONUS_SKILL_AVERAGE = 90;


    private final TacticService tacticService;
    private final AllRepositories allRepositories;

    public CalculatePlayerSimulationValuesServiceImpl(TacticService tacticService, AllRepositories allRepositories) {
        this.tacticService = tacticService;
        this.allRepositories = allRepositories;
    }

    private Game game;


    @Override
    public void calculateLineupValues(Team team) {
        if (team.getLeaguePlayers().isEmpty()) {
            // Players come back ordered by average descending; this only happens when the team's
            // list is empty.
            team.setLeaguePlayers(allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        }
        for (Player player : team.getLeaguePlayers()) {
            calculatePlayerSimulationValues(team, player);
        }
    }


    @Override
    public void calculateMatchPositionOfPlayers(Team team, boolean localTeam) {
        List<Integer> teamTactic = tacticService.getCurrentTactic(team);

        // Lineup slot index and tactic index are paired, so the lineup list must not be longer
        // than the tactic list; null slots are skipped.
        for (int index = 0; index < team.getLineup().getPlayers().size(); index++) {
            Player player = team.getLineup().getPlayers().get(index);
            if (player != null) {
                // The modifiers are written to the team's own player instance, found by equals,
                // rather than to the lineup entry.
                int indexInTeam = team.getLeaguePlayers().indexOf(player);
                Player playerTeam = team.getLeaguePlayers().get(indexInTeam);
                int position = teamTactic.get(index);
                playerTeam.getAuxSimulation().setLineupTacticPosition(index);
                playerTeam.getAuxSimulation().setMatchPosition(position);
                if (playerTeam.getPositionFirst().equals(position)) {
                    playerTeam.getAuxSimulation().setMatchPositionModifier(BONUS_NONE);
                } else if (playerTeam.getPositionSecond().equals(position)) {
                    playerTeam.getAuxSimulation().setMatchPositionModifier(BONUS_POSITION_SECOND);
                } else {
                    playerTeam.getAuxSimulation().setMatchPositionModifier(BONUS_POSITION_OTHER);
                }
                if (localTeam) {
                    // The modifier adds the lineup's count of 90-players to the home bonus, so
                    // three such players on the local side give 5.
                    playerTeam.getAuxSimulation().setMatchTeamLocalAndNumOf90Modifier(team.getLineup().getAuxLineupNumOf90Players() + BONUS_LOCAL_TEAM);
                } else {
                    playerTeam.getAuxSimulation().setMatchTeamLocalAndNumOf90Modifier(team.getLineup().getAuxLineupNumOf90Players() + BONUS_NONE);
                }
            }
        }
    }

    private void calculatePlayerSimulationValues(Team team, Player player) {
        Game game = getGame();
        // Integer division truncates; with a divisor of 10, an energy of 85 gives 8.
        int energyModifier = player.getEnergy() / game.getModifierEnergyDivisor();
        int skillDefense1Modifier = player.getSkillsDefense().getSkill1() / game.getModifierSkillDefense1Divisor();
        int randomStreak;
        int streakModifier;

        randomStreak = BlankUtils.getRandomValue(-RANDOM_MODIFIER, RANDOM_MODIFIER);

        // The stored streak is shifted by a random offset between -RANDOM_MODIFIER and
        // RANDOM_MODIFIER.
        streakModifier = player.getStreak() + randomStreak;

        int valueTeamModifier = getTeamValueModifier(team, player);

        player.getAuxSimulation().setLineupEnergyModifier(energyModifier);
        player.getAuxSimulation().setLineupSkillDefense1Modifier(skillDefense1Modifier);
        player.getAuxSimulation().setLineupRandomStreakModifier(streakModifier);
        player.getAuxSimulation().setLineupTeamValueModifier(valueTeamModifier);


    }

    @Override
    public int getTeamValueModifier(Team team, Player player) {
        // Team value 2 or any value other than 1 or 3 uses the default divisors 2.0 and 1.
        double divisorPotential = 2.0;
        double divisorAge = 1;
        if (team.getTeamValue() == 3) {
            divisorPotential = 1.5;
            divisorAge = 1.5;
        } else if (team.getTeamValue() == 1) {
            divisorPotential = 2.3;
            divisorAge = 0.7;
        }

        // With potential 80 and age 25: the default gives 40 - 25 = 15; value 3 gives 53.3 - 16.7
        // = 36.6, returned as 36; value 1 gives 34.8 - 35.7 = -0.9, which intValue truncates
        // toward zero to 0.
        Double valueTeamModifier = ((player.getPotential() / divisorPotential) - (player.getAge() / divisorAge));

        return valueTeamModifier.intValue();
    }


    private Game getGame() {
        if (game == null) {
            game = allRepositories.getRepositoryGame().getCurrent();
        }
        return game;
    }
}

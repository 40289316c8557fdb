package com.welrimex.btmanager.gameDomain.oldService.player;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Changes player skills and injury state over the season. The evolution methods report direction
 * only by sign, so callers should compare the result with zero rather than with specific values.
 */
public interface EvolutionPlayerService {

    /**
     * Does evolution of all players in the league.
     */
    List<News> evolveAllPlayers(final Game game, final GameDay gameDay, final List<Team> teamList, final List<Player> playerList);

    /**
     * @param player Player.
     * @return Negative number if player reduce its skills, zero if doesn't change or positive number if
     * increase skill.
     */
    int midSeasonEvolution(Player player);

    /**
     * @param player Player.
     * @return Negative number if player reduce its skills, zero if doesn't change or positive number if
     * increase skill.
     */
    int endSeasonEvolution(Player player);

    /**
     * Manages injury status
     *
     * @param player Player.
     */
    void injuryEvolution(Player player, int damageType);
}

/*
 * Randomly decides whether a new legend player appears and, if one does, builds it from a stored
 * legend that no legend player uses yet. getProbability picks the random bound from the pro flag
 * and the current game's name. getNewLegendPlayer(List, List) then draws a random unused legend,
 * and the public method copies its data into a fresh non-league Player before initPlayerService
 * initialises it.
 */
package com.welrimex.btmanager.gameDomain.oldService.legend.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Legend;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.legend.GetLegendService;
import com.welrimex.btmanager.gameDomain.oldService.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.Collections;
import java.util.List;

public class GetLegendServiceImpl implements GetLegendService {

    private static final String EASTER_EGG = "LEGENDS";
    private static final int PROBABILITY_PRO = 20;
    private static final int PROBABILITY_FREE = 30;
    private final AllRepositories allRepositories;
    private final InitPlayerService initPlayerService;

    public GetLegendServiceImpl(AllRepositories allRepositories, InitPlayerService initPlayerService) {
        this.allRepositories = allRepositories;
        this.initPlayerService = initPlayerService;
    }

    @Override
    public Player getNewLegendPlayer() {
        Player newPlayer = null;
        int probability = getProbability();
        // A legend is offered only when the draw returns 0; otherwise null is returned without
        // touching the repositories.
        int random = BlankUtils.getRandomValue(0, probability);
        if (random == 0) {
            List<Player> playerList = allRepositories.getRepositoryPlayer().getLegendPlayers();
            List<Legend> legendList = allRepositories.getRepositoryLegend().getLegends();
            Legend legend = getNewLegendPlayer(playerList, legendList);
            if (legend != null) {
                newPlayer = new Player();
                newPlayer.setLegend(true);
                newPlayer.setLeaguePlayer(false);
                newPlayer.setName(legend.getName());
                newPlayer.setPositionFirst(legend.getPositionFirst());
                newPlayer.setPositionSecond(legend.getPositionSecond());
                newPlayer.setPotential(legend.getPotential());
                newPlayer.setSkillsAttack(legend.getSkillsAttack());
                newPlayer.setSkillsDefense(legend.getSkillsDefense());
                // Player fields are copied before initPlayer runs, so initialisation sees the
                // legend's name, positions, potential and skills.
                initPlayerService.initPlayer(newPlayer);
            }
        }
        // Null means no legend this time: the draw failed, a list was missing, or every legend is
        // already present.
        return newPlayer;
    }

    private int getProbability() {
        boolean pro = allRepositories.getServiceLocatorDataSource().isPro();
        int probability = pro ? PROBABILITY_PRO : PROBABILITY_FREE;
        Game game = allRepositories.getRepositoryGame().getCurrent();
        // A game named like the easter egg always gets a legend
        if (game != null && game.getName() != null) {
            // Upper-casing makes the easter-egg match case-insensitive, and a missing game or name
            // keeps the pro or free bound.
            String upper = game.getName().toUpperCase();
            probability = upper.equals(EASTER_EGG) ? 0 : probability;
        }
        return probability;
    }

    private Legend getNewLegendPlayer(List<Player> playerList, List<Legend> legendList) {
        if (playerList == null || legendList == null || legendList.isEmpty()) {
            return null;
        }
        // Shuffles the repository's list in place, so the first unused legend found is a random
        // one.
        Collections.shuffle(legendList);
        for (Legend legend : legendList) {
            boolean existsInLeague = existsInLeague(legend, playerList);
            if (!existsInLeague) {
                return legend;
            }
        }

        return null;
    }

    /**
     * Matching is by exact name equality, so a legend counts as used if any legend player shares
     * its name.
     */
    private boolean existsInLeague(Legend legend, List<Player> playerList) {
        for (Player player : playerList) {
            if (player.getName().equals(legend.getName())) {
                return true;
            }
        }
        return false;
    }

}

/*
 * Recalculates a player's skill averages for swapped positions by delegating to a service built
 * from a repository bundle. The method returns nothing, so results are seen only through the
 * Player passed in or through other state the service changes.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerAveragesService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class CalculatePlayerAveragesActionAdapter {

    private final CalculatePlayerAveragesService calculatePlayerAveragesService;

    public CalculatePlayerAveragesActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.calculatePlayerAveragesService = ServiceProvider.provideCalculatePlayerAveragesService(allRepositories);
    }

    public void calculateSkillsAverageSwapPositions(Player player) {
        calculatePlayerAveragesService.calculateSkillsAverageSwapPositions(player);
    }
}

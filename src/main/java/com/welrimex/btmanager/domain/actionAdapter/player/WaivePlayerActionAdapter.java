/*
 * Lets the finances screen waive a player from a team and check whether the user's team may waive
 * anyone, through a waive service built from a repository bundle. The constructor takes the
 * finances activity itself as the context, so this adapter is built only from that screen.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.player.WaivePlayerService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import com.welrimex.btmanager.view.activity.FinancesActivity;

public class WaivePlayerActionAdapter {

    private final WaivePlayerService waivePlayerService;

    public WaivePlayerActionAdapter(FinancesActivity context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.waivePlayerService = ServiceProvider.provideWaivePlayerService(allRepositories);
    }

    public void waivePlayer(Team team, Player selectedPlayer) {
        waivePlayerService.waivePlayerAndSave(team, selectedPlayer);
    }

    /**
     * waivePlayer does not call this check, so callers should consult it before waiving.
     */
    public boolean allowUserTeamToWaivePlayer() {
        return waivePlayerService.allowUserTeamToWaivePlayer();
    }
}

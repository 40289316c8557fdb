/*
 * Records a user's draft-round pick. The constructor gets a draft selection service from
 * ServiceProvider over repositories built from the Context, and the one method hands the round and
 * the chosen player to that service.
 */
package com.welrimex.btmanager.domain.actionAdapter.draftRound;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.SelectDraftRoundPlayersService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class SelectPlayerForDraftRoundActionAdapter {
    private final SelectDraftRoundPlayersService selectDraftRoundPlayersService;

    public SelectPlayerForDraftRoundActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        selectDraftRoundPlayersService = ServiceProvider.provideSelectDraftRoundPlayersService(allRepositories);
    }

    /**
     * Returns nothing and reports no outcome, so any exception the service throws reaches the
     * caller directly.
     */
    public void selectUserDraftRoundPlayer(DraftRound draftRound, Player selectedDraftPlayer) {
        selectDraftRoundPlayersService.selectUserDraftRoundPlayer(draftRound, selectedDraftPlayer);
    }
}

/*
 * Wraps the player-signing service so views can sign a player from an offer, estimate how likely a
 * player is to accept given terms, and check whether a team may sign a player at a salary. The
 * service is built once per adapter from a repository bundle made from the context, and every call
 * runs on the caller's thread.
 */
package com.welrimex.btmanager.domain.actionAdapter.market;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.market.SignPlayerService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class SignPlayerActionAdapter {

    private final SignPlayerService signPlayerService;

    public SignPlayerActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.signPlayerService = ServiceProvider.provideSignPlayerService(allRepositories);
    }

    public boolean signPlayer(Offer offer) {
        return signPlayerService.signPlayer(offer);
    }

    public int getProbabilityToAccept(Team team, Player playerToSign, Integer yearsContract, Integer salaryOffer) {
        // Contract years and salary are forwarded as given, and the service's last parameter is
        // always null from this entry point.
        return signPlayerService.getProbabilityToAccept(team, playerToSign, yearsContract, salaryOffer, null);
    }

    public String playerCouldSignByTeam(Team team, Player player, int playerSalaryOffer) {
        return signPlayerService.playerCouldSignByTeam(team, player, playerSalaryOffer);
    }
}

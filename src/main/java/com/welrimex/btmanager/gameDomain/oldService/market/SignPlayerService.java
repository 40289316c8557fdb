package com.welrimex.btmanager.gameDomain.oldService.market;

import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

/**
 * Contract offers of a team to its own players (renewals) or to other players.
 */
public interface SignPlayerService {

    /**
     * Returns true when the player accepts; offer.salaryOffer is an index into its salary offers.
     */
    boolean signPlayer(Offer offer);

    /**
     * Returns null when the team may make the offer, otherwise an error code.
     */
    String playerCouldSignByTeam(Team team, Player player, int playerSalaryOffer);

    /**
     * numOfAttempts null means today's saved offers of the team to the player are counted.
     */
    int getProbabilityToAccept(Team team, Player playerToSign, Integer yearsContract, Integer salaryOffer,
                               Integer numOfAttempts);
}

package com.welrimex.btmanager.gameDomain.oldService.market;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.List;

/**
 * Signings on the FREE_AGENCY day: the user's offers one by one, and the computer teams' offer
 * rounds when the day is played.
 */
public interface FreeAgencyService {

    /**
     * Does nothing unless the game day is FREE_AGENCY. Changes the players in the list only; the
     * caller saves them.
     */
    void doRoundOffers(GameDay gameDay, List<Player> playerList);

    /**
     * Decides one offer at once and saves the offer, and the player when he signs.
     */
    Boolean doRoundOffer(Offer offer);
}

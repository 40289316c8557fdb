package com.welrimex.btmanager.gameDomain.model.base;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of a trade: up to three players and up to three draft rounds. Empty slots are null.
 */
public class TradeOffer {

    private Player player1;
    private Player player2;
    private Player player3;
    private DraftRound draftRound1;
    private DraftRound draftRound2;
    private DraftRound draftRound3;

    /**
     * A new list of the filled slots, players first and then draft rounds, each in slot order.
     * Changing the list does not change the offer.
     */
    public List<BaseModel> getAllTradeOffer() {
        List<BaseModel> allTradeOffer = new ArrayList<>();
        addIfNotNull(allTradeOffer, player1);
        addIfNotNull(allTradeOffer, player2);
        addIfNotNull(allTradeOffer, player3);
        addIfNotNull(allTradeOffer, draftRound1);
        addIfNotNull(allTradeOffer, draftRound2);
        addIfNotNull(allTradeOffer, draftRound3);
        return allTradeOffer;
    }

    private static void addIfNotNull(List<BaseModel> list, BaseModel baseModel) {
        if (baseModel != null) {
            list.add(baseModel);
        }
    }

    public Player getPlayer1() {
        return player1;
    }

    public void setPlayer1(Player player1) {
        this.player1 = player1;
    }

    public Player getPlayer2() {
        return player2;
    }

    public void setPlayer2(Player player2) {
        this.player2 = player2;
    }

    public Player getPlayer3() {
        return player3;
    }

    public void setPlayer3(Player player3) {
        this.player3 = player3;
    }

    public DraftRound getDraftRound1() {
        return draftRound1;
    }

    public void setDraftRound1(DraftRound draftRound1) {
        this.draftRound1 = draftRound1;
    }

    public DraftRound getDraftRound2() {
        return draftRound2;
    }

    public void setDraftRound2(DraftRound draftRound2) {
        this.draftRound2 = draftRound2;
    }

    public DraftRound getDraftRound3() {
        return draftRound3;
    }

    public void setDraftRound3(DraftRound draftRound3) {
        this.draftRound3 = draftRound3;
    }
}

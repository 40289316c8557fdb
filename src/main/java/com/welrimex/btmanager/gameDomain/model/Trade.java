/*
 * Gathers what one trade needs: the two teams, team A's offer, a chosen offer from team B and a
 * list of candidate offers. tradeOfferA is final and has no setter, so it is edited in place
 * through getTradeOfferA(). tradeOfferB stays null until setTradeOfferB is called. The offer list
 * can be filled in place or replaced.
 */
package com.welrimex.btmanager.gameDomain.model;

import com.welrimex.btmanager.gameDomain.model.base.TradeOffer;

import java.util.ArrayList;
import java.util.List;

/**
 * A trade being built: team A's offer, which exists from construction, and the offers found from
 * team B. tradeOfferList starts empty.
 */
public class Trade {

    private Team teamA;
    private Team teamB;
    private final TradeOffer tradeOfferA = new TradeOffer();
    private TradeOffer tradeOfferB;
    private List<TradeOffer> tradeOfferList = new ArrayList<>();

    public Team getTeamA() {
        return teamA;
    }

    public void setTeamA(Team teamA) {
        this.teamA = teamA;
    }

    public Team getTeamB() {
        return teamB;
    }

    public void setTeamB(Team teamB) {
        this.teamB = teamB;
    }

    public TradeOffer getTradeOfferA() {
        return tradeOfferA;
    }

    public TradeOffer getTradeOfferB() {
        return tradeOfferB;
    }

    public void setTradeOfferB(TradeOffer tradeOfferB) {
        this.tradeOfferB = tradeOfferB;
    }

    public List<TradeOffer> getTradeOfferList() {
        return tradeOfferList;
    }

    public void setTradeOfferList(List<TradeOffer> tradeOfferList) {
        this.tradeOfferList = tradeOfferList;
    }
}

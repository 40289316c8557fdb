/*
 * Declares the trade operations that OtherTradeServiceImpl relies on: it gates trades with
 * isValidTradeDay, builds a Trade through selectTeam, collects counter-offers with findTrades
 * after setting team B, and sorts players with getMarketValue.
 */
package com.welrimex.btmanager.gameDomain.oldService.trade;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

import java.util.List;

public interface UserTradeService {

    boolean isValidWaiveDay();

    boolean isValidTradeDay();

    Trade selectTeam(Team team);

    void findTrades(Trade trade);

    List<BaseModel> getPlayersAndDraftRoundsOfTeamA(Trade trade);

    void selectPlayerOrDraftRoundForTeamA(Trade trade, BaseModel playerOrDraftRound);

    void removePlayerOrDraftRoundForTeamA(Trade trade, BaseModel playerOrDraftRound);

    void acceptTrade(Trade trade);

    int getMarketValue(Player player);
}

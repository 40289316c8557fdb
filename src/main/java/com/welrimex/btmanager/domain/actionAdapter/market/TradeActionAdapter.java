/*
 * Drives the user's trade flow through one trade service built from a repository bundle.
 * selectTeam yields a Trade, and that same object is then passed to the calls that list, add and
 * remove players or draft rounds for team A, to the trade search, and to acceptance.
 * isValidTradeDay lets a caller check whether trading is allowed before starting. Every call is
 * synchronous on the caller's thread.
 */
package com.welrimex.btmanager.domain.actionAdapter.market;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.trade.UserTradeService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

public class TradeActionAdapter {

    private final UserTradeService userTradeService;

    public TradeActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.userTradeService = ServiceProvider.provideUserTradeService(allRepositories);
    }

    public Trade selectTeam(Team selectedTeam) {
        return userTradeService.selectTeam(selectedTeam);
    }

    public List<BaseModel> getPlayersAndDraftRoundsOfTeamA(Trade trade) {
        return userTradeService.getPlayersAndDraftRoundsOfTeamA(trade);
    }

    /**
     * Returns nothing, so any effect shows only through the Trade passed in or through state the
     * service changes.
     */
    public void selectPlayerOrDraftRoundForTeamA(Trade trade, BaseModel playerOrDraft) {
        userTradeService.selectPlayerOrDraftRoundForTeamA(trade, playerOrDraft);
    }

    public void removePlayerOrDraftRoundForTeamA(Trade trade, BaseModel playerOrDraft) {
        userTradeService.removePlayerOrDraftRoundForTeamA(trade, playerOrDraft);
    }

    /**
     * Like the selection calls, this returns nothing; results must be read back from the Trade or
     * from the service's data.
     */
    public void findTrades(Trade trade) {
        userTradeService.findTrades(trade);
    }

    public void acceptTrade(Trade trade) {
        userTradeService.acceptTrade(trade);
    }

    public boolean isValidTradeDay() {
        return userTradeService.isValidTradeDay();
    }
}

/*
 * Runs a trade screen around one Trade object: the user picks team A, adds or removes that team's
 * players and draft rounds (up to three), asks the trade adapter for counter-offers, and accepts
 * one. Both adapters are built from the activity. Most changes end by handing the current Trade to
 * the TradeView through initialize or showTrade, so the screen redraws from presenter state. The
 * selection methods compare items against team A, so a team is picked first.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.market.TradeActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetLeagueTeamsActionAdapter;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.TradeActivity;

import java.util.Collections;
import java.util.List;

public class TradePresenter {

    private final TradeView tradeView;
    private final GetLeagueTeamsActionAdapter getLeagueTeamsActionAdapter;
    private final TradeActionAdapter tradeActionAdapter;
    private List<Team> teamList;
    /**
     * Starts as an empty Trade. selectTeam and acceptTrade replace it; the other methods change it
     * in place through the adapter.
     */
    private Trade trade = new Trade();

    public TradePresenter(TradeView tradeView, TradeActivity tradeActivity) {
        this.tradeView = tradeView;
        getLeagueTeamsActionAdapter = new GetLeagueTeamsActionAdapter(tradeActivity);
        tradeActionAdapter = new TradeActionAdapter(tradeActivity);
    }

    public void initialize() {
        tradeView.showTrade(trade);
    }

    public void selectTeam(Team team) {
        // The whole trade is replaced by whatever the adapter returns for the chosen team.
        trade = tradeActionAdapter.selectTeam(team);
        initialize();
    }

    public List<Team> getTeams() {
        // The league teams load on the first call and are cached, so later calls return the same
        // list.
        if (teamList == null) {
            teamList = getLeagueTeamsActionAdapter.getAllLeagueTeams();
        }
        return teamList;
    }

    public List<BaseModel> getPlayersAndDraftRoundsOfTeamA() {
        if (trade.getTeamA() == null) {
            tradeView.showAlert(R.string.select_team);
            return Collections.emptyList();
        }
        // Caps team A's offer at three items: with three already chosen, the picker gets an empty
        // list and an alert instead of candidates.
        if (trade.getTradeOfferA().getAllTradeOffer().size() >= 3) {
            tradeView.showAlert(R.string.error_max_trade_elements);
            return Collections.emptyList();
        }
        return tradeActionAdapter.getPlayersAndDraftRoundsOfTeamA(trade);
    }

    public void selectPlayerOrDraftRound(BaseModel playerOrDraftRound) {
        if (playerOrDraftRound instanceof Player) {
            Player player = (Player) playerOrDraftRound;
            // Items owned by another team are ignored with no redraw. Ids are compared as int
            // values, since != on boxed Integers would compare references.
            if (player.getTeam().getId().intValue() != trade.getTeamA().getId().intValue()) {
                return;
            }
        } else if (playerOrDraftRound instanceof DraftRound) {
            DraftRound draftRound = (DraftRound) playerOrDraftRound;
            if (draftRound.getTeamUser().getId().intValue() != trade.getTeamA().getId().intValue()) {
                return;
            }
        }
        tradeActionAdapter.selectPlayerOrDraftRoundForTeamA(trade, playerOrDraftRound);
        initialize();
    }

    public void removePlayerOrDraftRound(BaseModel playerOrDraftRound) {
        tradeActionAdapter.removePlayerOrDraftRoundForTeamA(trade, playerOrDraftRound);
        initialize();
    }

    public void findTrades() {
        if (trade.getTradeOfferA().getAllTradeOffer().isEmpty()) {
            tradeView.showAlert(R.string.add_player_or_draft_round);
            return;
        }
        if (trade.getTeamA() == null) {
            tradeView.showAlert(R.string.select_team);
            return;
        }
        // Team B is cleared before each search. The adapter fills the trade's offer list, which
        // the next check reads.
        trade.setTeamB(null);
        tradeActionAdapter.findTrades(trade);
        if (trade.getTradeOfferList().isEmpty()) {
            tradeView.showAlert(R.string.error_no_trades_found);
            initialize();
        } else
            tradeView.showTrade(trade);
    }

    public boolean validateTrade() {
        if (trade.getTradeOfferList().isEmpty()) {
            tradeView.showAlert(R.string.error_accept_trade_error);
            return false;
        }
        return true;
    }

    public void acceptTrade(){
        if (!validateTrade())
            return;
        tradeActionAdapter.acceptTrade(trade);
        // After acceptance a fresh Trade replaces the old one, so team and offer items must be
        // chosen again.
        trade = new Trade();
        initialize();
    }

    /**
     * showAlert receives a string resource id, not text.
     */
    public interface TradeView {
        void showAlert(int message);

        void showTrade(Trade trade);
    }
}

/*
 * Drives the team screen for the team chosen by navigation: it shows either the lineup, split into
 * squads, or the team's statistics, and it handles lineup edits. Most edits go through an action
 * adapter and then rerun initialize with the current tab, so the view is rebuilt from fresh data.
 * Only the user's own team can be edited; other teams get an automatic lineup before display. Item
 * clicks search the squadList cached by the last lineup load, and the player picker is built from
 * it.
 */
package com.welrimex.btmanager.view.presenter;

import android.view.View;

import com.welrimex.btmanager.domain.actionAdapter.draftRound.GetDraftRoundsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.statistics.GetAllStatisticResultsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetCurrentLineupActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.RemoveLineupActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.SetLineupActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Squad;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.view.activity.TeamActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;
import com.welrimex.btmanager.view.infrastructure.view.dialog.DraftRoundsAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.TacticAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.dao.ParseObj;

import java.util.ArrayList;
import java.util.List;

public class TeamPresenter {

    public static final int TAB_LINEUP = 1;
    public static final int TAB_STATISTICS = 2;

    /**
     * Indexes into squadList as returned by the current lineup lookup: starters, then substitutes,
     * then the rest.
     */
    public static final int STARTER_PLAYERS = 0;
    public static final int SUBSTITUTE_PLAYERS = 1;
    public static final int REST_PLAYERS = 2;

    /**
     * Null until initialize; loadCurrentTab always assigns it before use.
     */
    private Integer currentTab = null;
    /**
     * The last loaded lineup; null until the lineup tab has been shown, and not refreshed while
     * the statistics tab is active.
     */
    private List<Squad> squadList;
    private final TeamView teamView;
    private final NavigationTeamId navigationTeamId;
    private final GetCurrentLineupActionAdapter getCurrentLineupActionAdapter;
    private final SetLineupActionAdapter setLineupActionAdapter;
    private final RemoveLineupActionAdapter removeLineupActionAdapter;
    private final GetAllStatisticResultsActionAdapter getAllStatisticResultsActionAdapter;
    private final GetDraftRoundsActionAdapter getDraftRoundsActionAdapter;
    private final DraftRoundsAlertDialog draftRoundsAlertDialog;
    private final TacticAlertDialog tacticAlertDialog;

    public TeamPresenter(TeamView teamView, TeamActivity teamActivity) {
        this.teamView = teamView;
        this.navigationTeamId = new NavigationTeamId(teamActivity);
        this.getCurrentLineupActionAdapter = new GetCurrentLineupActionAdapter(teamActivity);
        this.setLineupActionAdapter = new SetLineupActionAdapter(teamActivity);
        this.removeLineupActionAdapter = new RemoveLineupActionAdapter(teamActivity);
        this.getAllStatisticResultsActionAdapter = new GetAllStatisticResultsActionAdapter(teamActivity);
        this.getDraftRoundsActionAdapter = new GetDraftRoundsActionAdapter(teamActivity);
        this.draftRoundsAlertDialog = new DraftRoundsAlertDialog(teamActivity);
        this.tacticAlertDialog = new TacticAlertDialog(teamActivity);
    }

    public void initialize(Integer tab) {
        this.loadCurrentTab(tab);

        if (currentTab == TAB_LINEUP) {
            // For other teams, an automatic lineup is set before the lineup is read.
            if (!navigationTeamId.isUserTeam()) {
                this.setLineupActionAdapter.auto(navigationTeamId.get());
            }
            this.squadList = this.getCurrentLineupActionAdapter.getCurrentLineup(navigationTeamId.get());
            this.teamView.showLineup(squadList);

        } else if (currentTab == TAB_STATISTICS) {
            this.teamView.showStatistics(this.getAllStatisticResultsActionAdapter.getByTeamId(navigationTeamId.get()));
        }

        // The sub-tab buttons appear only for the user's own team, and only on the lineup tab.
        if (navigationTeamId.isUserTeam() && currentTab == TAB_LINEUP) {
            this.teamView.showSubTabButtons();

        } else {
            this.teamView.hideSubTabButtons();
        }
    }

    /**
     * A parsed player id takes priority: the first matching player in squadList opens the player
     * dialog and ends the search. Without a player id, a tactic position on the user's team opens
     * the picker of available players for that slot; otherwise nothing happens.
     */
    public void onSquadItemClick(String stringPlayerId, String stringTacticPosition, String positionName) {
        Integer playerId = ParseObj.toInteger(stringPlayerId);
        Integer tacticPosition = ParseObj.toInteger(stringTacticPosition);
        if (playerId != null && this.squadList != null) {
            for (Squad squad : this.squadList) {
                for (Player player : squad.getPlayers()) {
                    if (isTheSelectedPlayer(playerId, player)) {
                        // Not in the user's lineup when the player has no match position, or when
                        // the team is not the user's.
                        boolean notInUserLineup = player.getAuxSimulation().getMatchPosition() == null || !navigationTeamId.isUserTeam();
                        this.teamView.showPlayerDialog(player, notInUserLineup);
                        return;
                    }
                }
            }

        } else if (tacticPosition != null && this.navigationTeamId.isUserTeam()) {
            this.teamView.showPlayersDialog(this.getLineupPlayers(), tacticPosition, positionName);
        }
    }

    /**
     * Builds the candidates for a slot: rest players first, then starters and substitutes, keeping
     * only those with zero injury days and zero expelled days.
     */
    private List<Player> getLineupPlayers() {
        List<Player> playerList = new ArrayList<>();
        for (Player player : this.squadList.get(REST_PLAYERS).getPlayers()) {
            if (this.isValidPlayer(player)) {
                playerList.add(player);
            }
        }
        List<Player> auxList = new ArrayList<>();
        auxList.addAll(this.squadList.get(STARTER_PLAYERS).getPlayers());
        auxList.addAll(this.squadList.get(SUBSTITUTE_PLAYERS).getPlayers());
        for (Player player : auxList) {
            if (this.isValidPlayer(player)) {
                playerList.add(player);
            }
        }
        return playerList;
    }

    private boolean isValidPlayer(Player player) {
        // The null checks come first, so the comparisons with 0 never unbox null, and a player
        // with either count missing is left out.
        return player.getInjuryDays() != null && player.getExpelledDays() != null && player.getInjuryDays() == 0 && player.getExpelledDays() == 0;
    }

    private boolean isTheSelectedPlayer(Integer playerId, Player player) {
        // Compares int values rather than Integer references, so equal ids outside the small
        // cached boxing range still match.
        return player != null && player.getId() != null && player.getId().intValue() == playerId.intValue();
    }

    /**
     * Acts only for the user's team and only when both ids parse; it removes the player from the
     * lineup, then reloads the current tab.
     */
    public void onSquadItemLongClick(String stringPlayerId, String stringTacticPosition) {
        if (this.navigationTeamId.isUserTeam()) {
            Integer playerId = ParseObj.toInteger(stringPlayerId);
            Integer tacticPosition = ParseObj.toInteger(stringTacticPosition);
            if (playerId != null && tacticPosition != null) {
                this.removeLineupActionAdapter.removePlayer(playerId);
                this.initialize(currentTab);
            }
        }
    }

    /**
     * Unlike the other edits, this does not call initialize, so the view is not refreshed here.
     */
    public void removePlayerFromLineup(Player selectedPlayer) {
        this.removeLineupActionAdapter.removePlayer(selectedPlayer.getId());
    }

    public void setPlayerInPosition(int playerId, int tacticPosition) {
        this.setLineupActionAdapter.setPlayerInPosition(playerId, tacticPosition);
        this.initialize(currentTab);
    }

    public void setAutoLineup() {
        int teamId = this.navigationTeamId.get();
        this.setLineupActionAdapter.auto(teamId);
        this.initialize(this.currentTab);
    }

    public void removeLineup() {
        int teamId = this.navigationTeamId.get();
        this.removeLineupActionAdapter.removeTeam(teamId);
        this.initialize(this.currentTab);
    }

    public void openTacticDialog() {
        int teamId = this.navigationTeamId.get();
        // The dialog calls back only after saving a changed formation, so only then is the screen
        // reloaded.
        this.tacticAlertDialog.load(teamId, new OnDialogListener() {
            @Override
            public void onClick(View view) {
                initialize(currentTab);
            }
        });
    }

    public void loadDraftRounds() {
        int teamId = this.navigationTeamId.get();
        this.draftRoundsAlertDialog.load(this.getDraftRoundsActionAdapter.getDraftRoundsByTeamUser(teamId));
    }

    private void loadCurrentTab(Integer tab) {
        // A null tab defaults to the lineup tab; any other value is kept as given, even one
        // matching neither tab, in which case nothing is selected or shown.
        if (tab == null) {
            currentTab = TAB_LINEUP;
        } else {
            currentTab = tab;
        }

        if (currentTab == TAB_LINEUP) {
            this.teamView.setLineupTabSelected();
        } else if (currentTab == TAB_STATISTICS) {
            this.teamView.setStatisticsTabSelected();
        }
    }

    public interface TeamView {

        void setLineupTabSelected();

        void setStatisticsTabSelected();

        void hideSubTabButtons();

        void showSubTabButtons();

        void showLineup(List<Squad> squadList);

        void showStatistics(List<StatisticResults> statisticResults);

        void showPlayersDialog(List<Player> players, int tacticPosition, String positionName);

        void showPlayerDialog(Player player, boolean notInUserLineup);

    }
}

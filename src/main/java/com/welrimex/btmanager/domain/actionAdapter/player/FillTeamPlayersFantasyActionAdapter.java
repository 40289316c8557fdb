/*
 * Fills team players for the fantasy setup in the background and reports completion through a
 * callback. Three entry points choose a mode: the first selection, a later selection after the
 * user picks a player, or a fully automatic fill. Each creates a one-shot task carrying that mode.
 * The task's worker step dispatches on the mode to the matching method of a fill action, which is
 * wired from three provider services and the repository bundle. The completion step then calls
 * onResultOk on the main thread.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.action.player.FillTeamPlayersFantasyAction;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class FillTeamPlayersFantasyActionAdapter {

    private final FillTeamPlayersFantasyAction fillTeamPlayersFantasyAction;

    public FillTeamPlayersFantasyActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.fillTeamPlayersFantasyAction = new FillTeamPlayersFantasyAction(
                ServiceProvider.provideFindLessPlayersPositionInTeamService(allRepositories),
                ServiceProvider.provideInitPlayerService(allRepositories),
                ServiceProvider.provideTacticService(allRepositories),
                allRepositories);
    }

    public void fillFirstSelection(CallbackAction callbackAction) {
        AsyncActionFillTeamPlayers action = new AsyncActionFillTeamPlayers(FILL_OPTION_SELECTED.FIRST, callbackAction);
        action.execute();
    }

    /**
     * Only this mode passes a player; it is stored in the task and handed to
     * fillOtherPlayersFantasy.
     */
    public void fillOtherSelections(Player selectedUserPlayer, CallbackAction callbackAction) {
        AsyncActionFillTeamPlayers action = new AsyncActionFillTeamPlayers(FILL_OPTION_SELECTED.OTHER, selectedUserPlayer, callbackAction);
        action.execute();
    }

    public void fillAuto(CallbackAction callbackAction) {
        AsyncActionFillTeamPlayers action = new AsyncActionFillTeamPlayers(FILL_OPTION_SELECTED.AUTO, callbackAction);
        action.execute();
    }

    private class AsyncActionFillTeamPlayers extends AsyncTask<Void, Void, Void> {
        /**
         * Declared as Enum, and compared with equals against FILL_OPTION_SELECTED constants; a
         * value matching none of the three leaves the worker step doing nothing while the callback
         * still fires.
         */
        private final Enum fillOptionSelected;
        private final Player selectedUserPlayer;
        private final CallbackAction callbackAction;

        private AsyncActionFillTeamPlayers(Enum fillOptionSelected, CallbackAction callbackAction) {
            this.fillOptionSelected = fillOptionSelected;
            // FIRST and AUTO need no user choice, so the player stays null for them.
            this.selectedUserPlayer = null;
            this.callbackAction = callbackAction;
        }

        private AsyncActionFillTeamPlayers(Enum fillOptionSelected, Player selectedUserPlayer, CallbackAction callbackAction) {
            this.fillOptionSelected = fillOptionSelected;
            this.selectedUserPlayer = selectedUserPlayer;
            this.callbackAction = callbackAction;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // For example, fillAuto passes AUTO, so the FIRST and OTHER tests fail and
            // fillAutoPlayersFantasy runs on the worker thread.
            if (FILL_OPTION_SELECTED.FIRST.equals(fillOptionSelected)) {
                fillTeamPlayersFantasyAction.fillFirstPlayersFantasy();
            } else if (FILL_OPTION_SELECTED.OTHER.equals(fillOptionSelected)) {
                fillTeamPlayersFantasyAction.fillOtherPlayersFantasy(selectedUserPlayer);
            } else if (FILL_OPTION_SELECTED.AUTO.equals(fillOptionSelected)) {
                fillTeamPlayersFantasyAction.fillAutoPlayersFantasy();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void error) {
            // Signals completion only, with no result or error argument, after whichever mode ran.
            callbackAction.onResultOk();
        }
    }

    //<editor-fold desc="Enums">
    public enum FILL_OPTION_SELECTED {FIRST, OTHER, AUTO}
    //</editor-fold>
}

/*
 * Plays a number of game days in the background and streams the user team's results to the UI.
 * playDays starts an AsyncTask that runs PlayAction, which the constructor builds with the
 * repositories and many services. The task passes itself to PlayAction as the PublishProgress
 * sink. During the run, PlayAction calls back to count wins, ties and losses, to queue matches and
 * to publish. Each publish triggers onProgressUpdate on the UI thread, which formats the running
 * totals and hands the match list to the display callback. Completion or failure is reported once,
 * through CallbackAction.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.domain.callback.CallbackShowMatchResults;
import com.welrimex.btmanager.domain.infrastructure.LogError;
import com.welrimex.btmanager.gameDomain.action.game.PlayAction;
import com.welrimex.btmanager.gameDomain.infrastructure.PublishProgress;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.team.AllowTiedResultsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class PlayActionAdapter {
    private final Context context;
    private final AllowTiedResultsService allowTiedResultsService;
    private final PlayAction playAction;

    public PlayActionAdapter(Context context) {
        this.context = context;

        AllRepositories allRepositories = new AllRepositoriesImpl(context);

        // Kept as its own field because onProgressUpdate asks it, on every update, whether the tie
        // count belongs in the totals line.
        this.allowTiedResultsService = ServiceProvider.provideAllowTiedResultsService(allRepositories);

        this.playAction = new PlayAction(allRepositories,
                ServiceProvider.providePlayMatchService(allRepositories),
                ServiceProvider.provideLineupService(allRepositories),
                ServiceProvider.provideCalculatePlayerSimulationValuesService(allRepositories),
                ServiceProvider.provideInitMatchResultService(allRepositories),
                ServiceProvider.provideTacticService(allRepositories),
                ServiceProvider.provideUpdatePlayersByGameDayService(allRepositories),
                ServiceProvider.provideUpdateLeagueByGameDayService(allRepositories),
                ServiceProvider.providePlayoffsManagerService(allRepositories),
                ServiceProvider.provideEvolutionPlayerService(allRepositories),
                ServiceProvider.provideEndLeagueService(allRepositories),
                ServiceProvider.provideRenewPlayersService(allRepositories),
                ServiceProvider.provideSelectDraftRoundPlayersService(allRepositories),
                ServiceProvider.provideFreeAgencyService(allRepositories),
                ServiceProvider.provideEndSeasonService(allRepositories),
                ServiceProvider.provideAllStarService(allRepositories),
                ServiceProvider.provideOtherTradeService(allRepositories));
    }


    /**
     * Returns at once. Counts and the match list start fresh in each new task, so the totals cover
     * only the days of this call.
     */
    public void playDays(int numOfDays, CallbackShowMatchResults callbackShowMatchResults, CallbackAction callbackAction) {
        AsyncAction action = new AsyncAction(numOfDays, callbackShowMatchResults, callbackAction);
        action.execute();
    }

    private class AsyncAction extends AsyncTask<Void, String, String> implements PublishProgress {
        private final int numOfDays;
        private final CallbackShowMatchResults callbackShowMatchResults;
        private final CallbackAction callbackAction;
        private String won;
        private String tied;
        private String lost;

        private List<Match> matchList;
        /**
         * Matches added by the background run since the last update. Only onProgressUpdate moves
         * them into matchList, so the list the UI holds changes on the UI thread alone.
         */
        private final List<Match> newMatchList = new ArrayList<>();

        private int gamesWon = 0;
        private int gamesTied = 0;
        private int gamesLost = 0;

        private AsyncAction(int numOfDays, CallbackShowMatchResults callbackShowMatchResults, CallbackAction callbackAction) {
            this.numOfDays = numOfDays;
            this.callbackShowMatchResults = callbackShowMatchResults;
            this.callbackAction = callbackAction;

            // The localised labels for the totals line are read once here, on the calling thread,
            // rather than on every update.
            this.won = PlayActionAdapter.this.context.getString(R.string.won);
            this.tied = PlayActionAdapter.this.context.getString(R.string.tied);
            this.lost = PlayActionAdapter.this.context.getString(R.string.lost);
            this.matchList = new ArrayList<>();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Null tells onPostExecute the run succeeded; a failure is logged and its message (or,
            // without one, its class name) returned for onError.
            try {
                // PlayAction drives the whole run and calls back into this task through
                // PublishProgress. Only RuntimeException is caught here.
                playAction.playDays(numOfDays, this);
                return null;
            } catch (RuntimeException e) {
                LogError.log(PlayActionAdapter.class, e);
                return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            String totalResult;

            // For example, with labels W, T and L, 3 wins, 1 tie and 2 losses give "W: 3 / T: 1 /
            // L: 2". When ties are not allowed, the middle part is left out, giving "W: 3 / L: 2".
            totalResult = won + ": " + gamesWon;

            if (allowTiedResultsService.allowTiedResults()) {
                totalResult += " / " + tied + ": " + gamesTied;
            }

            totalResult += " / " + lost + ": " + gamesLost;

            callbackShowMatchResults.showTotalResult(totalResult);
            synchronized (newMatchList) {
                // Inserting at index 0 keeps the newest match first: addMatch already puts each
                // new match at the front of the batch, and the batch then goes ahead of the older
                // matches. For example, matchList [m1] with batch [m3, m2] becomes [m3, m2, m1].
                matchList.addAll(0, newMatchList);
                newMatchList.clear();
            }
            // The same list object is passed on every update, so the callback sees it grow.
            callbackShowMatchResults.showMatches(matchList);
        }

        @Override
        protected void onPostExecute(String errorMessage) {
            if (errorMessage == null) {
                callbackAction.onResultOk();
            } else {
                callbackAction.onError(errorMessage);
            }
        }

        /**
         * The three counters change only when PlayAction calls these methods, and each call adds
         * exactly one.
         */
        @Override
        public void addGamesWon() {
            gamesWon++;
        }

        @Override
        public void addGamesTied() {
            gamesTied++;
        }

        @Override
        public void addGamesLost() {
            gamesLost++;
        }

        @Override
        public void addMatch(Match userTeamMatch) {
            synchronized (newMatchList) {
                newMatchList.add(0, userTeamMatch);
            }
        }

        /**
         * Called from the background run. publishProgress schedules onProgressUpdate on the UI
         * thread, and an empty argument list is enough because the update reads this task's
         * fields.
         */
        @Override
        public void publish() {
            publishProgress();
        }
    }
}

/*
 * Sets the user's team through a SetUserTeamAction built from the service that
 * provideSaveInitialGameDaysService returns and from the repositories. setUserTeamAndCreateMatches
 * runs the action's setUserTeamAndCreateMatches on an AsyncTask background thread and reports
 * completion through a CallbackAction. setUserTeam runs synchronously and returns a Game. Both
 * paths share the single action instance this adapter holds.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.action.team.SetUserTeamAction;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

/**
 * Decorator to call and adapt SetUserTeamAction
 */
public class SetUserTeamActionAdapter {

    private final SetUserTeamAction setUserTeamAction;

    public SetUserTeamActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.setUserTeamAction = new SetUserTeamAction(ServiceProvider.provideSaveInitialGameDaysService(allRepositories), allRepositories);
    }

    /**
     * Returns at once; the callback fires only after the background work has finished.
     */
    public void setUserTeamAndCreateMatches(Team team, CallbackAction callbackAction) {
        AsyncActionSetUserTeam asyncActionSetUserTeam = new AsyncActionSetUserTeam(team, callbackAction);
        asyncActionSetUserTeam.execute();
    }

    /**
     * Runs on the calling thread, unlike setUserTeamAndCreateMatches, and passes the action's Game
     * straight back.
     */
    public Game setUserTeam(Team team) {
        return setUserTeamAction.setUserTeam(team);
    }

    /**
     * An inner class, so it reaches the enclosing adapter's setUserTeamAction; each call creates
     * and executes a new task.
     */
    private class AsyncActionSetUserTeam extends AsyncTask<Void, Void, Void> {
        private final Team team;
        private final CallbackAction callbackAction;

        private AsyncActionSetUserTeam(Team team, CallbackAction callbackAction) {
            this.team = team;
            this.callbackAction = callbackAction;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread. If this throws, onPostExecute is skipped and the callback
            // is never invoked.
            setUserTeamAction.setUserTeamAndCreateMatches(team);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // AsyncTask calls this on the main thread after doInBackground returns. onResultOk
            // carries no data, so callers reload any state they need.
            callbackAction.onResultOk();
        }
    }

}

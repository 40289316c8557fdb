/*
 * Loads every game day off the main thread and hands the list to a caller-supplied callback. The
 * constructor builds a repository bundle from the context and wraps it in a game-day action. Each
 * request creates a fresh background task whose worker step stores the list in a field, and the
 * completion step then passes that list to onResultOk.
 */
package com.welrimex.btmanager.domain.actionAdapter.gameDay;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.domain.callback.CallbackObjectAction;
import com.welrimex.btmanager.gameDomain.action.gameDay.GetGameDaysAction;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

public class GetAllGameDaysActionAdapter {

    private final GetGameDaysAction getGameDaysAction;

    public GetAllGameDaysActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.getGameDaysAction = new GetGameDaysAction(allRepositories);
    }

    public void getGetAllGameDays(CallbackObjectAction callbackAction) {
        // A new task is built per call because an AsyncTask instance can be executed only once.
        AsyncActionGetAllGameDays action = new AsyncActionGetAllGameDays(callbackAction);
        action.execute();
    }

    private class AsyncActionGetAllGameDays extends AsyncTask<Void, Void, Void> {
        private final CallbackObjectAction callbackAction;
        List<GameDay> gameDayList;

        private AsyncActionGetAllGameDays(CallbackObjectAction callbackAction) {
            this.callbackAction = callbackAction;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread; the list is kept in a field because the task's result type
            // is Void.
            gameDayList = getGameDaysAction.getAllGameDays();
            return null;
        }

        @Override
        protected void onPostExecute(Void error) {
            // Runs on the main thread once the worker step returns, and reports success with
            // whatever list was stored.
            callbackAction.onResultOk(gameDayList);
        }
    }
}

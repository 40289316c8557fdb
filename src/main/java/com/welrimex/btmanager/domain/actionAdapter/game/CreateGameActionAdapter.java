/*
 * Creates a new game off the UI thread and reports the outcome through a callback. createGame
 * starts an AsyncTask whose background step loads game data as JSON, writes the chosen name and
 * mode into the first game entry, and hands the parsed object to CreateGameAction. That action is
 * built once, with the repositories and a set of initial-save services. The String the background
 * step returns decides, on the UI thread, whether onResultOk or onError runs. Loading reads the
 * online source unless the mode asks for self-generated players, and falls back to bundled raw
 * data when that read fails.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;
import android.os.AsyncTask;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.domain.infrastructure.Json;
import com.welrimex.btmanager.domain.infrastructure.LogError;
import com.welrimex.btmanager.gameDomain.action.game.CreateGameAction;
import com.welrimex.btmanager.gameDomain.action.game.json.CreateGameJson;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import com.welrimex.btmanager.gameDomain.repository.ServiceLocatorDataSource;
import com.google.gson.Gson;

public class CreateGameActionAdapter {
    private final Context context;
    private final ServiceLocatorDataSource serviceLocatorDataSource;
    private final CreateGameAction gameAction;

    public CreateGameActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);

        this.context = context;
        this.serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
        // Every initial-save service shares the AllRepositories instance created above, so the
        // action and its services work against the same repositories.
        this.gameAction = new CreateGameAction(allRepositories,
                ServiceProvider.provideSaveInitialGameService(allRepositories),
                ServiceProvider.provideSaveInitialConfigSkillsService(allRepositories),
                ServiceProvider.provideSaveInitialTeamsService(allRepositories),
                ServiceProvider.provideSaveInitialDraftRoundsService(allRepositories),
                ServiceProvider.provideSaveInitialPlayersService(allRepositories),
                ServiceProvider.provideSaveInitialNewsService(allRepositories),
                ServiceProvider.provideSaveInitialLegendsService(allRepositories));
    }

    /**
     * Returns at once, and the outcome arrives later through callbackAction. Each call runs its
     * own task, which keeps its own name and mode.
     */
    public void createGame(String gameName, String gameMode, CallbackAction callbackAction) {
        AsyncAction action = new AsyncAction(gameName, gameMode, callbackAction);
        action.execute();
    }

    private class AsyncAction extends AsyncTask<Void, Void, String> {
        private final String gameName;
        private final String gameMode;
        private final CallbackAction callbackAction;

        private AsyncAction(String gameName, String gameMode, CallbackAction callbackAction) {
            this.gameName = gameName;
            this.gameMode = gameMode;
            this.callbackAction = callbackAction;
        }

        @Override
        protected String doInBackground(Void... params) {
            // A null return tells onPostExecute the game was created; any failure is logged and
            // its message (or, without one, its class name) returned for onError.
            try {
                CreateGameJson createGameJson = loadJson();
                // Only the first game entry gets the user's name and mode. If the JSON has no
                // games, get(0) throws, and the catch turns that into an onError message.
                createGameJson.getGames().get(0).setGameName(gameName);
                createGameJson.getGames().get(0).setGameMode(gameMode);
                gameAction.createGame(createGameJson);
                return null;
            } catch (Exception e) {
                LogError.log(CreateGameActionAdapter.class, e);
                return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            }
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
         * Must finish with a parsed object: the try reads from the mode's source, and any failure
         * there falls back to the bundled roster.
         */
        private CreateGameJson loadJson() throws Exception {
            String jsonData;
            CreateGameJson createGameJson;
            Gson gson = new Gson();

            try {
                // Self-generated-players mode reads the bundled roster through its id from raw
                // resources, and every other mode downloads from the URL.
                if (Game.GAME_MODE_SELF_GENERATED_PLAYERS.equals(gameMode)) {
                    jsonData = Json.getDataFromRaw(context, serviceLocatorDataSource.getRosterId());
                } else {
                    jsonData = Json.getDataFromUrl(context);
                }

                // A null jsonData makes Gson return null, so the next line throws and the
                // raw-resource fallback runs.
                createGameJson = gson.fromJson(jsonData, CreateGameJson.class);
                createGameJson.getGames().get(0).setGameSource(Game.GAME_SOURCE_ONLINE);

            } catch (Exception e) {
                // The failure is logged, then the bundled roster is read and the game is marked
                // local. Nothing guards this path, so an error here leaves loadJson, and
                // doInBackground reports it.
                LogError.log(CreateGameActionAdapter.class, e);
                jsonData = Json.getDataFromRaw(context, serviceLocatorDataSource.getRosterId());
                createGameJson = gson.fromJson(jsonData, CreateGameJson.class);
                createGameJson.getGames().get(0).setGameSource(Game.GAME_SOURCE_LOCAL);
            }

            return createGameJson;
        }
    }
}

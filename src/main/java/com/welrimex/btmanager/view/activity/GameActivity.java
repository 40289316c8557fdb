/*
 * Lists the saved games and routes the user from them. The new game button opens a dialog, and its
 * confirm starts an asynchronous create that swaps the list for a progress bar until the callback
 * returns. One row listener tells the delete button from the rest of the row by view id: deleting
 * needs a confirmation and then reloads the list, while loading makes the game current and opens
 * team selection or the team screen. gameList is shared between loadPage, which replaces it, and
 * the row listener, which reads it by position. This screen extends the app bar base, not the
 * drawer base, and declares no navigation item.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.game.CreateGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.DeleteGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.GetAllGamesActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.SetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;
import com.welrimex.btmanager.view.infrastructure.view.adapter.GameAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.NewGameAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.util.List;

/**
 * The saved games: create a new game, load one or delete one.
 */
public class GameActivity extends BlankAppBarActivity {

    private RecyclerView recyclerViewGames;
    private TextView textViewNoGames;
    private Button buttonNewGame;
    private ProgressBar progressBar;
    /**
     * Replaced on every loadPage; the row listener reads it, so positions always index the latest
     * list.
     */
    private List<Game> gameList;

    /**
     * Screens opened above the games list are closed, so it is the only screen left.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, GameActivity.class);
        // With CLEAR_TOP, the screens above an existing games screen are finished. SINGLE_TOP then
        // hands the intent to that existing instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerViewGames = (RecyclerView) findViewById(R.id.recyclerViewGames);
        recyclerViewGames.setLayoutManager(new LinearLayoutManager(this));
        textViewNoGames = (TextView) findViewById(R.id.textViewNoGames);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        buttonNewGame = (Button) findViewById(R.id.buttonNewGame);
        buttonNewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNewGameDialog();
            }
        });
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_game;
    }

    @Override
    public void loadPage() {
        gameList = new GetAllGamesActionAdapter(this).getAllGames();
        // An empty list shows the "no games" text in place of rows.
        textViewNoGames.setVisibility(gameList.isEmpty() ? View.VISIBLE : View.GONE);

        GameAdapter gameAdapter = new GameAdapter(this, gameList);
        gameAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Delete and load share one listener; only the delete image button's id selects
                // deletion, and any other view in the row loads the game.
                if (view.getId() == R.id.imageButtonDeleteGame) {
                    deleteGame(gameList.get(position));
                } else {
                    loadGame(gameList.get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerViewGames.setAdapter(gameAdapter);
    }

    private void openNewGameDialog() {
        final NewGameAlertDialog newGameAlertDialog = new NewGameAlertDialog(this);
        newGameAlertDialog.load(new OnDialogListener() {
            @Override
            public void onClick(View view) {
                String gameName = ((EditText) view.findViewById(R.id.editTextGameName)).getText().toString();
                // The mode is read from the same dialog view that holds the name field.
                createGame(gameName, newGameAlertDialog.getGameMode(view));
            }
        });
    }

    /**
     * The list and the new game button are replaced by the progress bar until the game is built.
     */
    private void createGame(String gameName, String gameMode) {
        showProgress(true);
        new CreateGameActionAdapter(this).createGame(gameName, gameMode, new CallbackAction() {
            @Override
            public void onResultOk() {
                // Progress is hidden on both success and error, so the button is enabled again and
                // the list shown whatever the outcome.
                showProgress(false);
                loadPage();
            }

            @Override
            public void onError(String error) {
                showProgress(false);
                // The error text from the callback is inserted into the message shown to the user.
                loadErrorAlertDialog(getString(R.string.error_create_game, error));
            }
        });
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        buttonNewGame.setEnabled(!show);
        // INVISIBLE rather than GONE keeps the list's space reserved, so the layout does not shift
        // while the progress bar shows.
        recyclerViewGames.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A game still without the user's team goes to team selection, any other to the team screen.
     * A fantasy game not yet played goes to team selection too, which resumes a draft left
     * unfinished or else moves on to the team screen.
     */
    private void loadGame(Game game) {
        // Set before either branch runs, so the game is current whichever screen opens next.
        new SetCurrentGameActionAdapter(this).setCurrentGame(game);
        // True only for a fantasy game on season 1, day 1; the same game on day 2 is no longer
        // counted as unplayed.
        boolean fantasyNotPlayed = Game.GAME_MODE_FANTASY.equals(game.getGameMode())
                && game.getCurrentSeason() == 1 && game.getCurrentDay() == 1;
        if (game.getGmMustSelectTeam() || fantasyNotPlayed) {
            SelectNewTeamActivity.open(this);
        } else {
            // The team screen opens on the user's team, not on a team browsed in another game.
            new NavigationTeamId(this).reset();
            TeamActivity.open(this);
        }
    }

    private void deleteGame(final Game game) {
        // Nothing is deleted unless the warning is confirmed.
        loadWarningAlertDialog(getString(R.string.delete_game_question, game.getName()), new OnDialogListener() {
            @Override
            public void onClick(View view) {
                // GameActivity.this is needed because a bare this here would be the anonymous
                // listener. The reload after it drops the row and updates the "no games" text.
                new DeleteGameActionAdapter(GameActivity.this).deleteGame(game);
                loadPage();
            }
        });
    }
}

package com.welrimex.btmanager.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.game.GetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.gameDay.GetGameDayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.FillTeamPlayersFantasyActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersOfTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersWithoutTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetMinNumOfPlayersActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetTeamsForUserSelectionActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetUserTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.SetUserTeamActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerOrDraftRoundAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.TeamAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing the user's team: for a new game, where the calendar is built after the choice, and on
 * the career team selection day. In a fantasy game the draft of the rosters follows here, until
 * the user's team has its initial minimum of players.
 */
public class SelectNewTeamActivity extends BlankDrawerActivity {

    private TextView textViewTitle;
    private RecyclerView recyclerViewList;
    private Button buttonAutoDraft;
    private ProgressBar progressBar;
    /**
     * One adapter for the whole draft: its action keeps the pool of players between picks.
     */
    private FillTeamPlayersFantasyActionAdapter fillTeamPlayersFantasyActionAdapter;
    /**
     * True while the game has no calendar or no full roster yet: play and the drawer are off.
     */
    private boolean gameInSetup;
    /**
     * True while a background action runs; list clicks are then ignored.
     */
    private boolean busy;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SelectNewTeamActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        recyclerViewList = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        buttonAutoDraft = (Button) findViewById(R.id.buttonAutoDraft);
        buttonAutoDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!busy) {
                    setBusy(true);
                    getFillTeamPlayersFantasyActionAdapter().fillAuto(reloadWhenDone());
                }
            }
        });
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_select_new_team;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_select_team;
    }

    @Override
    protected boolean showPlayAction() {
        return !gameInSetup;
    }

    /**
     * The screen shows what is pending in the current game: the team choice on the career
     * selection day or in a new game, else the fantasy draft while the user's roster is short.
     * With nothing pending it goes on to the team screen.
     */
    @Override
    public void loadPage() {
        // A resume while an action runs waits for the action, which reloads the page itself.
        if (busy) {
            return;
        }
        Game game = new GetCurrentGameActionAdapter(this).getCurrentGame();
        GameDay gameDay = new GetGameDayActionAdapter(this).getCurrentGameDay();
        boolean selectTeamDay = GameDay.TYPE_SELECT_TEAM.equals(gameDay.getType());

        if (selectTeamDay || game.getGmMustSelectTeam()) {
            setGameInSetup(!selectTeamDay);
            showTeams(!selectTeamDay);
        } else if (Game.GAME_MODE_FANTASY.equals(game.getGameMode()) && getNumOfUserTeamPlayers() < getInitialMinNumOfPlayers()) {
            setGameInSetup(true);
            setBusy(true);
            getFillTeamPlayersFantasyActionAdapter().fillFirstSelection(new CallbackAction() {
                @Override
                public void onResultOk() {
                    setBusy(false);
                    showDraftPlayers();
                }

                @Override
                public void onError(String error) {
                    setBusy(false);
                    loadErrorAlertDialog(error);
                }
            });
        } else {
            new NavigationTeamId(this).reset();
            TeamActivity.open(this);
            finish();
        }
    }

    private void setGameInSetup(boolean gameInSetup) {
        this.gameInSetup = gameInSetup;
        setDrawerLocked(gameInSetup);
        invalidateOptionsMenu();
    }

    private void showTeams(final boolean newGame) {
        textViewTitle.setText(R.string.select_your_team);
        buttonAutoDraft.setVisibility(View.GONE);

        final List<Team> teamList = new GetTeamsForUserSelectionActionAdapter(this).getTeamsForUserSelection();
        TeamAdapter teamAdapter = new TeamAdapter(this, teamList);
        teamAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!busy) {
                    selectTeam(teamList.get(position), newGame);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerViewList.setAdapter(teamAdapter);
    }

    /**
     * A new game gets its calendar with the choice, then the page shows what follows (the fantasy
     * draft or the team screen). On the selection day only the team changes.
     */
    private void selectTeam(Team team, boolean newGame) {
        SetUserTeamActionAdapter setUserTeamActionAdapter = new SetUserTeamActionAdapter(this);
        if (newGame) {
            setBusy(true);
            setUserTeamActionAdapter.setUserTeamAndCreateMatches(team, reloadWhenDone());
        } else {
            setUserTeamActionAdapter.setUserTeam(team);
            new NavigationTeamId(this).reset();
            TeamActivity.open(this);
            finish();
        }
    }

    private void showDraftPlayers() {
        textViewTitle.setText(getString(R.string.fantasy_draft_pick, getNumOfUserTeamPlayers(), getInitialMinNumOfPlayers()));
        buttonAutoDraft.setVisibility(View.VISIBLE);

        final List<Player> playerList = new GetPlayersWithoutTeamActionAdapter(this).getPlayersWithoutTeam(null);
        PlayerOrDraftRoundAdapter playerAdapter = new PlayerOrDraftRoundAdapter(this, new ArrayList<BaseModel>(playerList));
        playerAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!busy) {
                    setBusy(true);
                    getFillTeamPlayersFantasyActionAdapter().fillOtherSelections(playerList.get(position), reloadWhenDone());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerViewList.setAdapter(playerAdapter);
    }

    private CallbackAction reloadWhenDone() {
        return new CallbackAction() {
            @Override
            public void onResultOk() {
                setBusy(false);
                loadPage();
            }

            @Override
            public void onError(String error) {
                setBusy(false);
                loadErrorAlertDialog(error);
            }
        };
    }

    private void setBusy(boolean busy) {
        this.busy = busy;
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        buttonAutoDraft.setEnabled(!busy);
    }

    private FillTeamPlayersFantasyActionAdapter getFillTeamPlayersFantasyActionAdapter() {
        if (fillTeamPlayersFantasyActionAdapter == null) {
            fillTeamPlayersFantasyActionAdapter = new FillTeamPlayersFantasyActionAdapter(this);
        }
        return fillTeamPlayersFantasyActionAdapter;
    }

    private int getNumOfUserTeamPlayers() {
        Team userTeam = new GetUserTeamActionAdapter(this).getUserTeam();
        return new GetPlayersOfTeamActionAdapter(this).getPlayersOfTeam(userTeam).size();
    }

    private int getInitialMinNumOfPlayers() {
        return new GetMinNumOfPlayersActionAdapter(this).getInitialMinNumOfPlayers();
    }
}

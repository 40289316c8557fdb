/*
 * Lets the user rename teams and players. loadPage lists the league teams, and tapping one calls
 * showTeam, which stores it as selectedTeam, shows the team panel and lists its players. The edit
 * button renames selectedTeam through EditNameAlertDialog, then refreshes the chosen-team label
 * and every team row. A tap on a player renames that player and redraws only his row. selectedTeam
 * is the state shared by the button, showTeam and loadPage.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersOfTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetLeagueTeamsActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerOrDraftRoundAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.TeamAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.EditNameAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Renaming of the league teams and their players (pro). A tap on a team shows its players; the
 * chosen team and each player are renamed with EditNameAlertDialog.
 */
public class EditTeamsAndPlayersActivity extends BlankDrawerActivity {

    private RecyclerView recyclerViewTeams;
    private RecyclerView recyclerViewPlayers;
    private View linearLayoutTeam;
    private TextView textViewChosenTeam;
    private List<Team> teamList;
    /**
     * Set only by showTeam and null until a team has been shown.
     */
    private Team selectedTeam;

    public static void open(Context context) {
        context.startActivity(new Intent(context, EditTeamsAndPlayersActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerViewTeams = (RecyclerView) findViewById(R.id.recyclerViewTeams);
        recyclerViewTeams.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPlayers = (RecyclerView) findViewById(R.id.recyclerViewPlayers);
        recyclerViewPlayers.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutTeam = findViewById(R.id.linearLayoutTeam);
        textViewChosenTeam = (TextView) findViewById(R.id.textViewChosenTeam);
        // The listener reads selectedTeam when the button is tapped, so it renames whichever team
        // is shown at that moment.
        findViewById(R.id.buttonEditTeam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EditNameAlertDialog(EditTeamsAndPlayersActivity.this).load(selectedTeam, null, new OnDialogListener() {
                    @Override
                    public void onClick(View view) {
                        // Both views read the name from the team object again: the label directly,
                        // and every team row through notifyDataSetChanged.
                        textViewChosenTeam.setText(selectedTeam.getName());
                        recyclerViewTeams.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_edit_teams_and_players;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_edit;
    }

    /**
     * Reloads the teams on every resume and keeps the chosen team, found again by its id.
     */
    @Override
    public void loadPage() {
        // A fresh list is read on each load, so names changed elsewhere show up on return.
        teamList = new GetLeagueTeamsActionAdapter(this).getAllLeagueTeams();
        TeamAdapter teamAdapter = new TeamAdapter(this, teamList);
        teamAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                showTeam(teamList.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerViewTeams.setAdapter(teamAdapter);

        // On the first load, or when the old team is not in the new list, index is -1. The panel
        // is then left as it was.
        int index = selectedTeam == null ? -1 : teamList.indexOf(selectedTeam);
        if (index >= 0) {
            // Uses the team from the new list, which replaces selectedTeam with the freshly read
            // object and reloads its players.
            showTeam(teamList.get(index));
        }
    }

    private void showTeam(Team team) {
        selectedTeam = team;
        linearLayoutTeam.setVisibility(View.VISIBLE);
        textViewChosenTeam.setText(team.getName());

        // Players are read again on every showTeam call.
        final List<Player> playerList = new GetPlayersOfTeamActionAdapter(this).getPlayersOfTeam(team);
        // Copied into a BaseModel list for the shared adapter in the same order, so a row position
        // is also an index into playerList.
        final PlayerOrDraftRoundAdapter playerAdapter = new PlayerOrDraftRoundAdapter(this, new ArrayList<BaseModel>(playerList));
        playerAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, final int position) {
                new EditNameAlertDialog(EditTeamsAndPlayersActivity.this).load(null, playerList.get(position), new OnDialogListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the renamed row is redrawn. position is the one captured from the
                        // tap that opened the dialog.
                        playerAdapter.notifyItemChanged(position);
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerViewPlayers.setAdapter(playerAdapter);
    }
}

/*
 * Runs the draft from the user's side. loadPage reads the user team and the current game day and
 * builds one mixed list, with the user's DraftRound picks first and undrafted players after. That
 * list goes into a PlayerOrDraftRoundAdapter, and the info line names the first pick or says there
 * is none. When picks exist, a tap on a player asks for confirmation through
 * loadWarningAlertDialog. It then calls selectUserDraftRoundPlayer with the first pick and runs
 * loadPage again. The action adapters are created once in onCreate and queried afresh on each
 * load.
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
import com.welrimex.btmanager.domain.actionAdapter.draftRound.GetDraftRoundsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.draftRound.SelectPlayerForDraftRoundActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.GetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.gameDay.GetGameDayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.GetDraftPlayersActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetUserTeamActionAdapter;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerOrDraftRoundAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draft screen: the players still to draft and, on a draft day, the user's picks of that day's
 * round. Tapping a player on a draft day uses the first pick for him, after which the computer
 * teams pick up to the user's next pick; otherwise, or with a long tap, his card opens.
 */
public class DraftPlayersActivity extends BlankDrawerActivity {

    /**
     * Created once in onCreate. Each loadPage asks them again, so the list follows the picks
     * already made.
     */
    private GetDraftPlayersActionAdapter getDraftPlayersActionAdapter;
    private GetDraftRoundsActionAdapter getDraftRoundsActionAdapter;
    private SelectPlayerForDraftRoundActionAdapter selectPlayerForDraftRoundActionAdapter;
    private GetUserTeamActionAdapter getUserTeamActionAdapter;
    private GetGameDayActionAdapter getGameDayActionAdapter;
    private GetCurrentGameActionAdapter getCurrentGameActionAdapter;
    private StringsManager stringsManager;
    private PlayerAlertDialog playerAlertDialog;

    private TextView textViewInfo;
    private RecyclerView recyclerView;

    public static void open(Context context) {
        context.startActivity(new Intent(context, DraftPlayersActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getDraftPlayersActionAdapter = new GetDraftPlayersActionAdapter(this);
        getDraftRoundsActionAdapter = new GetDraftRoundsActionAdapter(this);
        selectPlayerForDraftRoundActionAdapter = new SelectPlayerForDraftRoundActionAdapter(this);
        getUserTeamActionAdapter = new GetUserTeamActionAdapter(this);
        getGameDayActionAdapter = new GetGameDayActionAdapter(this);
        getCurrentGameActionAdapter = new GetCurrentGameActionAdapter(this);
        stringsManager = new StringsManager(this);
        playerAlertDialog = new PlayerAlertDialog(this);

        textViewInfo = (TextView) findViewById(R.id.textViewInfo);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_draft_players;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_draft_players;
    }

    @Override
    public void loadPage() {
        Team userTeam = getUserTeamActionAdapter.getUserTeam();
        // Out of draft days the action gives the round-2 picks, which cannot be used yet.
        final List<DraftRound> draftRounds = "DRAFT_ROUND".equals(getGameDayActionAdapter.getCurrentGameDay().getType())
                ? getDraftRoundsActionAdapter.getDraftRoundsForCurrentGameDayByTeamUser(userTeam.getId())
                : Collections.<DraftRound>emptyList();
        // In youth team games each team drafts among its own youth players.
        Team draftTeam = getCurrentGameActionAdapter.getCurrentGame().getUseYouthTeam() ? userTeam : null;

        // Picks come first and players after, in one list. The tap handlers index this same list
        // by adapter position.
        final List<BaseModel> items = new ArrayList<BaseModel>(draftRounds);
        for (Player player : getDraftPlayersActionAdapter.getDraftPlayersFilterByTeam(draftTeam)) {
            // A drafted player has his pick number.
            if (player.getDraftPosition() == null) {
                items.add(player);
            }
        }

        // The info line names only the first pick, the one a tap on a player would use.
        textViewInfo.setText(draftRounds.isEmpty() ? getString(R.string.draft_players_no_pick)
                : getString(R.string.draft_players_pick, getPickText(draftRounds.get(0))));

        PlayerOrDraftRoundAdapter adapter = new PlayerOrDraftRoundAdapter(this, items, R.color.app_background_item);
        adapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on pick rows do nothing, since only Player items react.
                if (items.get(position) instanceof Player) {
                    if (draftRounds.isEmpty()) {
                        playerAlertDialog.load((Player) items.get(position), null);
                    } else {
                        // The first of the day's picks is always the one used. draftRounds is
                        // captured by this listener, so it stays the same until loadPage builds a
                        // new adapter.
                        selectPlayer(draftRounds.get(0), (Player) items.get(position));
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (items.get(position) instanceof Player) {
                    // A long tap always opens the player card, even on a draft day where a plain
                    // tap would draft him.
                    playerAlertDialog.load((Player) items.get(position), null);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The picks come in order, so the first one is the pick the computer teams wait for.
     */
    private void selectPlayer(final DraftRound draftRound, final Player player) {
        // Nothing is drafted until the warning is confirmed. The question names the player and the
        // pick.
        loadWarningAlertDialog(getString(R.string.draft_players_select_question, player.getShortName(), getPickText(draftRound)),
                new OnDialogListener() {
                    @Override
                    public void onClick(View view) {
                        selectPlayerForDraftRoundActionAdapter.selectUserDraftRoundPlayer(draftRound, player);
                        // The reload reads the rounds and players again, so the list and the info
                        // line reflect the pick just made.
                        loadPage();
                    }
                });
    }

    private String getPickText(DraftRound draftRound) {
        // Formats a pick as the round name from StringsManager plus the pick's position, using the
        // draft_players_pick_number string.
        return getString(R.string.draft_players_pick_number, stringsManager.getDraftRound(draftRound), draftRound.getPosition());
    }
}

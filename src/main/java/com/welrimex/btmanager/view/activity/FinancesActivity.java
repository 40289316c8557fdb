/*
 * Shows the user team's finance rows in a list under a header whose four year columns name the
 * current season and the three after it, plus a penalty line that appears only while the team
 * carries a salary penalty. onCreate builds the action adapters and the player dialog and looks up
 * the views, so it has to run before loadPage, which uses all of them. loadPage rebuilds the
 * header, the list and the penalty line from fresh data each time it runs. That is what lets
 * openPlayer refresh the whole screen after a waive by calling it again. A tap on a player row
 * leads through openPlayer's two dialogs to the waive.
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
import com.welrimex.btmanager.domain.actionAdapter.game.GetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.player.WaivePlayerActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetFinancesActionAdapter;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.FinanceAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.util.List;

/**
 * Finances screen: the user team's salaries for the next four seasons, with the total and the
 * share of the salary cap it takes. A player row opens his card, whose Remove button waives him
 * (once a season): his salary stays on this season's payroll as a penalty.
 */
public class FinancesActivity extends BlankDrawerActivity {

    /**
     * Gives the finance rows of the user team, read anew on every loadPage.
     */
    private GetFinancesActionAdapter getFinancesActionAdapter;
    /**
     * Answers whether the user team may still waive a player and performs the waive.
     */
    private WaivePlayerActionAdapter waivePlayerActionAdapter;
    /**
     * Created once and reused for every player card opened from this screen.
     */
    private PlayerAlertDialog playerAlertDialog;

    /**
     * Header row: its name column is labelled once here, its year columns on every loadPage.
     */
    private View financeHeader;
    private RecyclerView recyclerView;
    /**
     * Stays hidden while the team's salary penalty is zero.
     */
    private TextView textViewPenalty;

    /**
     * No intent flags are added, so the screen opens on top of the one that called it.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, FinancesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFinancesActionAdapter = new GetFinancesActionAdapter(this);
        waivePlayerActionAdapter = new WaivePlayerActionAdapter(this);
        playerAlertDialog = new PlayerAlertDialog(this);

        financeHeader = findViewById(R.id.financeHeader);
        ((TextView) financeHeader.findViewById(R.id.textViewName)).setText(R.string.finances_player);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        textViewPenalty = (TextView) findViewById(R.id.textViewPenalty);
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_finances;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_finances;
    }

    @Override
    public void loadPage() {
        // Asked anew each time: the game repository keeps the game it first loaded.
        int season = new GetCurrentGameActionAdapter(this).getCurrentGame().getCurrentSeason();
        // Column i shows season + i; with the game in season 3, the header reads seasons 3, 4, 5
        // and 6.
        int[] yearIds = {R.id.textViewYear1, R.id.textViewYear2, R.id.textViewYear3, R.id.textViewYear4};
        for (int i = 0; i < yearIds.length; i++) {
            ((TextView) financeHeader.findViewById(yearIds[i])).setText(getString(R.string.finances_season, season + i));
        }

        // The list has to hold at least one row, because the penalty code below reads the team
        // from financeList.get(0).
        final List<Finance> financeList = getFinancesActionAdapter.getUserTeamFinances();
        FinanceAdapter financeAdapter = new FinanceAdapter(this, financeList);
        financeAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes the same list the adapter was built from, so the row
                // and the Finance object always match.
                Finance finance = financeList.get(position);
                // Rows without a player, such as the total row, do nothing when tapped.
                if (finance.getPlayer() != null) {
                    openPlayer(finance.getTeam(), finance.getPlayer());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(financeAdapter);

        // The first row is the total; its team carries the penalty and the waived player.
        Team team = financeList.get(0).getTeam();
        // The penalty line shows only when the penalty is non-zero. GONE rather than INVISIBLE
        // lets the list take the freed space.
        if (team.getSalaryPenalty() != 0) {
            Player waivedPlayer = team.getWaivedLeaguePlayer();
            // With no waived player recorded, the name is left empty and the amount is still
            // shown.
            textViewPenalty.setText(getString(R.string.finances_penalty, waivedPlayer == null ? "" : waivedPlayer.getShortName(),
                    BlankUtils.formatToDollarM(team.getSalaryPenalty())));
            textViewPenalty.setVisibility(View.VISIBLE);
        } else {
            textViewPenalty.setVisibility(View.GONE);
        }
    }

    /**
     * The card's Remove button asks to confirm the waive; a team that has already waived a player
     * this season is told it cannot.
     */
    private void openPlayer(final Team team, final Player player) {
        playerAlertDialog.load(player, new OnDialogListener() {
            @Override
            public void onClick(View view) {
                // Permission is checked when the button is pressed, not when the card opens, so it
                // reflects any waive made since.
                if (!waivePlayerActionAdapter.allowUserTeamToWaivePlayer()) {
                    loadErrorAlertDialog(getString(R.string.finances_waive_not_allowed));
                    return;
                }
                loadWarningAlertDialog(getString(R.string.finances_waive_question, player.getShortName(),
                        BlankUtils.formatToDollarM(player.getSalary())), new OnDialogListener() {
                    @Override
                    public void onClick(View view) {
                        // Reloading right after the waive updates the rows, the total and the
                        // penalty line together.
                        waivePlayerActionAdapter.waivePlayer(team, player);
                        loadPage();
                    }
                });
            }
        });
    }
}

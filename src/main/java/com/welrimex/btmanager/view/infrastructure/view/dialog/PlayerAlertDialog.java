/*
 * Builds and shows a detail dialog for one player: it inflates a fresh layout, fills the header,
 * skill values, history chart, season statistics and per-season statistics list, then shows the
 * dialog through a builder created once in the constructor. Because every load call reuses that
 * builder, button settings from a previous call stay unless overwritten, so load clears the
 * negative button and hides the neutral one when they do not apply. A Cancel button is always
 * added. A swap-positions button appears only for players with a second position on the user's
 * team. A remove button appears only when a listener is given. Swapping changes the player in
 * place, recalculates averages and calls load again, which shows a new dialog for the same player.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.StatisticsDataSourceImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.domain.actionAdapter.player.CalculatePlayerAveragesActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.statistics.GetAllStatisticResultsActionAdapter;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGame;
import com.welrimex.btmanager.gameDomain.repository.RepositoryTeam;
import com.welrimex.btmanager.gameDomain.repository.StatisticsDataSource;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.StatisticsHistoryAdapter;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PieViewPotentialAndAverage;
import com.welrimex.btmanager.view.infrastructure.view.graphics.PlayerHistoryView;

import java.util.List;

public class PlayerAlertDialog {

    private final BlankDrawerActivity activity;
    /**
     * Shared by every load call, so it keeps the view and button listeners from the last call
     * until they are replaced.
     */
    private final AlertDialog.Builder builder;
    private final StringsManager stringsManager;
    private final GetAllStatisticResultsActionAdapter getAllStatisticResultsActionAdapter;
    private final CalculatePlayerAveragesActionAdapter calculatePlayerAveragesActionAdapter;
    private final RepositoryTeam repositoryTeam;
    private final RepositoryGame repositoryGame;
    private final StatisticsDataSource statisticsDataSource;

    /**
     * Replaced on each loadPlayerData call so that it is bound to the view inflated by that call.
     */
    private PieViewPotentialAndAverage pieViewPotentialAndAverage;

    /**
     * All collaborators are built from the activity once; the repositories and data source are
     * then queried again on every load.
     */
    public PlayerAlertDialog(BlankDrawerActivity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.stringsManager = new StringsManager(activity);

        this.getAllStatisticResultsActionAdapter = new GetAllStatisticResultsActionAdapter(activity);
        this.calculatePlayerAveragesActionAdapter = new CalculatePlayerAveragesActionAdapter(activity);

        this.repositoryTeam = new RepositoryTeamImpl(activity);
        this.repositoryGame = new RepositoryGameImpl(activity);
        this.statisticsDataSource = new StatisticsDataSourceImpl(activity);
    }

    /**
     * Does nothing when player is null. Each section below fills only the newly inflated view, and
     * all of them finish before the view is handed to the builder.
     */
    public void load(final Player player, final OnDialogListener onDialogListener) {
        if (player != null) {
            // Inflated with no parent because the dialog built from the builder becomes the view's
            // container.
            final View view = activity.getLayoutInflater().inflate(R.layout.dialog_player, null);

            loadButtons(view);
            loadPlayerData(view, player);
            loadSkills(view, player);
            loadHistory(view, player);
            loadStatistics(view, player);
            loadStatisticsHistory(view, player);

            builder.setView(view);
            // The positive slot is labelled Cancel and only cancels the dialog.
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            // couldSwapPositions can replace the player's team object with the one from the
            // repository as a side effect.
            if (couldSwapPositions(player)) {
                builder.setNegativeButton(R.string.swap_positions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // First and second positions are exchanged on the same Player instance, so
                        // the caller's object is changed as well.
                        int posAux = player.getPositionSecond();
                        player.setPositionSecond(player.getPositionFirst());
                        player.setPositionFirst(posAux);
                        // Averages are recalculated for the new first position before reloading,
                        // so the pie chart and skill values show the swapped state.
                        calculatePlayerAveragesActionAdapter.calculateSkillsAverageSwapPositions(player);
                        // Reopens the dialog with a newly inflated view. The shared builder is
                        // reconfigured by this call, including the buttons.
                        PlayerAlertDialog.this.load(player, onDialogListener);
                    }
                });
            } else {
                // Clearing is needed because the builder is shared; without it, a swap button set
                // for an earlier player would still appear.
                builder.setNegativeButton(null, null);
            }

            // With no listener, the builder may still hold a neutral button from an earlier call,
            // so its visibility is set at the end instead.
            if (onDialogListener != null) {
                builder.setNeutralButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The listener receives the dialog's content view, not the button that was
                        // clicked.
                        onDialogListener.onClick(view);
                        dialogInterface.cancel();
                    }
                });
            }

            // Applied to the dialog that was just shown; the neutral button is hidden (GONE)
            // whenever no listener was passed.
            int buttonVisibility = (onDialogListener == null)? View.GONE : View.VISIBLE;
            DialogUtils.showAlertDialog(builder)
                    .getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(buttonVisibility);
        }
    }

    /**
     * Acts as a two-tab switch: each button shows its own panel, hides the other and restyles both
     * buttons. The starting tab and colours come from the layout, not from this method.
     */
    private void loadButtons(final View view) {
        final LinearLayout linearLayoutSkills = (LinearLayout) view.findViewById(R.id.linearLayoutSkills);
        final LinearLayout linearLayoutStatistics = (LinearLayout) view.findViewById(R.id.linearLayoutStatistics);

        final Button buttonSkills = (Button) view.findViewById(R.id.buttonSkills);
        final Button buttonStatistics = (Button) view.findViewById(R.id.buttonStatistics);

        buttonSkills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutSkills.setVisibility(View.VISIBLE);
                linearLayoutStatistics.setVisibility(View.GONE);
                updateButton(buttonSkills, true);
                updateButton(buttonStatistics, false);
            }
        });
        buttonStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutSkills.setVisibility(View.GONE);
                linearLayoutStatistics.setVisibility(View.VISIBLE);
                updateButton(buttonSkills, false);
                updateButton(buttonStatistics, true);
            }
        });
    }

    /**
     * A selected button gets a white background with primary text; an unselected one gets the
     * accent background with title text.
     */
    private void updateButton(Button button, boolean selected) {
        if (selected) {
            button.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_white));
            button.setTextColor(ContextCompat.getColor(activity, R.color.app_primary_text));
        } else {
            button.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_accent));
            button.setTextColor(ContextCompat.getColor(activity, R.color.app_title_text));
        }
    }

    /**
     * Returns true only when the player has a non-zero second position and a team with an id whose
     * user-team flag is set. When that flag has not been loaded (null), the player's team is
     * replaced by the repository copy before the flag is read.
     */
    private boolean couldSwapPositions(final Player player) {
        boolean couldSwapPositions = false;
        if (player.getPositionSecond() != 0) {
            if (player.getTeam() != null && player.getTeam().getId() != null) {
                if (player.getTeam().getUserTeam() == null) {
                    player.setTeam(repositoryTeam.getTeamById(player.getTeam().getId()));
                }
                couldSwapPositions = player.getTeam().getUserTeam();
            }
        }
        return couldSwapPositions;
    }

    /**
     * Fills the header: the title with the team's short name, the potential/average pie, both
     * positions, salary, contract years, age, and either energy or draft pick.
     */
    private void loadPlayerData(final View view, final Player player) {
        TextView textViewName = (TextView) view.findViewById(R.id.textViewName);
        textViewName.setText(getDialogTitle(player));
        pieViewPotentialAndAverage = new PieViewPotentialAndAverage(view);
        // The pie receives the potential, the overall skill average passed through
        // BlankUtils.getMaxSkill, and the legend flag.
        pieViewPotentialAndAverage.load(player.getPotential(),
                BlankUtils.getMaxSkill(player, player.getSkillsAverage()), player.getLegend());

        TextView textViewPositionFirst = (TextView) view.findViewById(R.id.textViewPositionFirst);
        textViewPositionFirst.setText(stringsManager.getPositionShort(player.getPositionFirst()));
        TextView textViewPositionSecond = (TextView) view.findViewById(R.id.textViewPositionSecond);
        String posSecond = stringsManager.getPositionShort(player.getPositionSecond());
        // An empty short label for the second position is shown as a dash so the field is never
        // blank.
        if (posSecond.isEmpty()) {
            posSecond = "-";
        }
        textViewPositionSecond.setText(posSecond);
        TextView textViewSalary = (TextView) view.findViewById(R.id.textViewSalary);
        textViewSalary.setText(BlankUtils.formatToDollarM(player.getSalary()));
        TextView textViewContract = (TextView) view.findViewById(R.id.textViewContract);
        textViewContract.setText(String.valueOf(player.getYearsContract()));
        TextView textViewAge = (TextView) view.findViewById(R.id.textViewAge);
        textViewAge.setText(String.valueOf(player.getAge()));
        TextView textViewEnergyTitle = (TextView) view.findViewById(R.id.textViewEnergyTitle);
        TextView textViewEnergyValue = (TextView) view.findViewById(R.id.textViewEnergyValue);
        // Players without a draft position show energy. Drafted players show "position-season":
        // for example, pick 5 with current season 10 and 3 years in the league gives "5-7".
        if (player.getDraftPosition() == null) {
            textViewEnergyTitle.setText(activity.getString(R.string.energy));
            textViewEnergyValue.setText(String.valueOf(player.getEnergy()));
        } else {
            textViewEnergyTitle.setText(activity.getString(R.string.pick));
            // Reads the current game from the repository on every load to get the current season.
            int years = repositoryGame.getCurrent().getCurrentSeason() - player.getYearsInLeague();
            textViewEnergyValue.setText(player.getDraftPosition() + "-" + years);
        }
    }

    /**
     * Shows the four attack skills, the four defense skills and each group's average. Every value
     * is passed through BlankUtils.getMaxSkill with the player before it is displayed.
     */
    private void loadSkills(final View view, final Player player) {
        TextView textViewSkillAttackAverage = (TextView) view.findViewById(R.id.textViewSkillAttackAverage);
        textViewSkillAttackAverage.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkillsAverage()));
        TextView textViewSkillAttack1 = (TextView) view.findViewById(R.id.textViewSkillAttack1);
        textViewSkillAttack1.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkill1()));
        TextView textViewSkillAttack2 = (TextView) view.findViewById(R.id.textViewSkillAttack2);
        textViewSkillAttack2.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkill2()));
        TextView textViewSkillAttack3 = (TextView) view.findViewById(R.id.textViewSkillAttack3);
        textViewSkillAttack3.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkill3()));
        TextView textViewSkillAttack4 = (TextView) view.findViewById(R.id.textViewSkillAttack4);
        textViewSkillAttack4.setText(BlankUtils.getMaxSkill(player, player.getSkillsAttack().getSkill4()));
        TextView textViewSkillDefenseAverage = (TextView) view.findViewById(R.id.textViewSkillDefenseAverage);
        textViewSkillDefenseAverage.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkillsAverage()));
        TextView textViewSkillDefense1 = (TextView) view.findViewById(R.id.textViewSkillDefense1);
        textViewSkillDefense1.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkill1()));
        TextView textViewSkillDefense2 = (TextView) view.findViewById(R.id.textViewSkillDefense2);
        textViewSkillDefense2.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkill2()));
        TextView textViewSkillDefense3 = (TextView) view.findViewById(R.id.textViewSkillDefense3);
        textViewSkillDefense3.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkill3()));
        TextView textViewSkillDefense4 = (TextView) view.findViewById(R.id.textViewSkillDefense4);
        textViewSkillDefense4.setText(BlankUtils.getMaxSkill(player, player.getSkillsDefense().getSkill4()));
    }

    /**
     * League players' history shows the last value of each line as a popup; other players' shows
     * no popups.
     */
    private void loadHistory(final View view, final Player player) {
        int showPopup = PlayerHistoryView.SHOW_POPUPS_LAST_ONLY;
        if (!player.getLeaguePlayer()) {
            showPopup = PlayerHistoryView.SHOW_POPUPS_NONE;
        }
        PlayerHistoryView playerHistoryView = (PlayerHistoryView) view.findViewById(R.id.playerHistoryViewAverages);
        // The dotted line is enabled for every player; only the popup mode depends on whether the
        // player is a league player.
        playerHistoryView.setDrawDotLine(true);
        playerHistoryView.setShowPopup(showPopup);
        playerHistoryView.setPlayer(player);
    }

    /**
     * Hides the whole statistics card when there are no results for the player; otherwise fills
     * games, minutes, the numbered statistics, points and PER.
     */
    private void loadStatistics(final View view, final Player player) {
        StatisticResults statisticResults = getAllStatisticResultsActionAdapter.getByPlayer(player);

        CardView cardViewStatistics = (CardView) view.findViewById(R.id.cardViewStatistics);
        if (statisticResults != null) {
            cardViewStatistics.setVisibility(View.VISIBLE);
            TextView textViewStatisticGp = (TextView) view.findViewById(R.id.textViewStatisticGp);
            textViewStatisticGp.setText(String.valueOf(statisticResults.getMatches()));
            TextView textViewStatisticMin = (TextView) view.findViewById(R.id.textViewStatisticMin);
            textViewStatisticMin.setText(statisticResults.getMinutesPlayed());

            TextView textViewStatistic1 = (TextView) view.findViewById(R.id.textViewStatistic1);
            textViewStatistic1.setText(statisticResults.getStatisticOk1());
            TextView textViewStatistic2 = (TextView) view.findViewById(R.id.textViewStatistic2);
            textViewStatistic2.setText(statisticResults.getStatisticOk2());
            TextView textViewStatistic3 = (TextView) view.findViewById(R.id.textViewStatistic3);
            textViewStatistic3.setText(statisticResults.getStatisticOk3());
            TextView textViewStatistic4 = (TextView) view.findViewById(R.id.textViewStatistic4);
            textViewStatistic4.setText(statisticResults.getStatisticOk4());
            TextView textViewStatisticPts = (TextView) view.findViewById(R.id.textViewStatisticPts);
            textViewStatisticPts.setText(statisticResults.getPoints());

            TextView textViewStatisticPer = (TextView) view.findViewById(R.id.textViewStatisticPer);
            textViewStatisticPer.setText(statisticResults.getPer());

            TextView textViewStatistic5 = (TextView) view.findViewById(R.id.textViewStatistic5);
            textViewStatistic5.setText(statisticResults.getStatisticOk5());
            TextView textViewStatistic6 = (TextView) view.findViewById(R.id.textViewStatistic6);
            textViewStatistic6.setText(statisticResults.getStatistic6());
            TextView textViewStatistic7 = (TextView) view.findViewById(R.id.textViewStatistic7);
            textViewStatistic7.setText(statisticResults.getStatistic7());
            TextView textViewStatistic8 = (TextView) view.findViewById(R.id.textViewStatistic8);
            textViewStatistic8.setText(statisticResults.getStatistic8());

            LinearLayout linearLayoutStatistic9 = (LinearLayout) view.findViewById(R.id.linearLayoutStatistic9);
            // Only the ninth statistic may be missing; its row is hidden when it is null, and
            // every other field is set regardless.
            if (statisticResults.getStatistic9() == null) {
                linearLayoutStatistic9.setVisibility(View.GONE);
            } else {
                linearLayoutStatistic9.setVisibility(View.VISIBLE);
                TextView textViewStatistic9 = (TextView) view.findViewById(R.id.textViewStatistic9);
                textViewStatistic9.setText(statisticResults.getStatistic9());
            }
        } else {
            cardViewStatistics.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the player's per-season statistics and attaches a new adapter for them on every call.
     */
    private void loadStatisticsHistory(final View view, final Player player) {
        List<Statistics> statisticsList = statisticsDataSource.getStatisticsHistoryBy(player);

        RecyclerView statisticsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewStatistics);
        statisticsRecyclerView.setHasFixedSize(true);

        // Uses the layout manager the RecyclerView already has, if any; otherwise a vertical
        // LinearLayoutManager is created and set.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) statisticsRecyclerView.getLayoutManager());
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(activity);
            statisticsRecyclerView.setLayoutManager(layoutManager);
        } else {
            // If a layout manager is already present, it scrolls to the first visible item so the
            // list keeps its current position.
            int scrollPosition = layoutManager.findFirstVisibleItemPosition();
            layoutManager.scrollToPosition(scrollPosition);
        }

        // specify an adapter
        StatisticsHistoryAdapter statisticsAdapter = new StatisticsHistoryAdapter(
                activity, statisticsList);
        statisticsRecyclerView.setAdapter(statisticsAdapter);
    }

    /**
     * Builds the title as the player's name, followed by the team's short name in parentheses when
     * the player has a team with an id, for example "Name (ABC)". The team is looked up by id on
     * each call.
     */
    private String getDialogTitle(final Player player) {
        String dialogTitle = "";
        dialogTitle += player.getName();
        if (player.getTeam() != null && player.getTeam().getId() != null) {
            Team team = repositoryTeam.getTeamById(player.getTeam().getId());
            dialogTitle += " (" + team.getShortName() + ")";
        }
        return dialogTitle;
    }
}

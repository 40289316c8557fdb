/*
 * Shows a dialog for editing a team's lineup settings: two star players, bench depth, interior and
 * three-point shot percentages, and a formation choice that is visible only for the football or
 * soccer data source. load copies the saved lineup into the fields, fills the views from them, and
 * wires listeners that rewrite those fields as the user picks stars or moves seek bars. The accept
 * button writes the fields and the checked formation back to the lineup and saves the team; cancel
 * drops the edits. The listeners and saveChanges use the fields, so load must run first.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.util.ArrayList;
import java.util.List;

public class TacticAlertDialog {

    /**
     * Working copies of the lineup values being edited; set by load, changed by the view
     * listeners, and written back only by saveChanges.
     */
    private Player star1;
    private Player star2;
    private Integer benchDeep;
    private Integer shotInteriorPercent;
    private Integer shotTriplePercent;
    private final Activity activity;
    private final AllRepositories allRepositories;
    private final SelectPlayerOrDraftRoundForTradeAlertDialog selectPlayerAlertDialog;
    private final AlertDialog.Builder builder;

    public TacticAlertDialog(BlankDrawerActivity activity) {
        this.activity = activity;
        this.allRepositories = new AllRepositoriesImpl(activity);
        // One player picker serves both star text views; each click passes its own list and
        // callback.
        this.selectPlayerAlertDialog = new SelectPlayerOrDraftRoundForTradeAlertDialog(activity);
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
    }

    /**
     * Every call reloads the fields from the saved lineup, so edits dropped with cancel do not
     * carry over to the next opening.
     */
    public void load(int userTeamId, final OnDialogListener onDialogListener) {
        final Team team = this.allRepositories.getRepositoryTeam().getTeamById(userTeamId);
        this.star1 = team.getLineup().getStar1();
        this.star2 = team.getLineup().getStar2();
        this.benchDeep = team.getLineup().getBenchDeep();
        this.shotInteriorPercent = team.getLineup().getShotInteriorPercent();
        this.shotTriplePercent = team.getLineup().getShotTriplePercent();

        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_tactic, null);
        TextView textViewStar1 = (TextView) view.findViewById(R.id.textViewStar1);
        TextView textViewStar2 = (TextView) view.findViewById(R.id.textViewStar2);
        this.loadTextViewStars(team, textViewStar1, team.getLineup().getStar1());
        this.loadTextViewStars(team, textViewStar2, team.getLineup().getStar2());

        SeekBar seekBarBenchDeep = (SeekBar) view.findViewById(R.id.seekBarBenchDeep);
        SeekBar seekBarShotAttempt = (SeekBar) view.findViewById(R.id.seekBarShotAttempt);
        SeekBar seekBarExteriorAttempt = (SeekBar) view.findViewById(R.id.seekBarExteriorAttempt);
        // Bench depth is shown inverted: the bar position is 8 minus the depth, so a depth of 3
        // puts the bar at 5 of 8, and dragging right lowers the depth.
        this.loadSeekBar(seekBarBenchDeep, 0, 8, 8-team.getLineup().getBenchDeep());
        // Percent bars hold the offset from the minimum; an interior percent of 40 shows as
        // progress 5 on a 0 to 10 bar.
        this.loadSeekBar(seekBarShotAttempt, 35, 45, team.getLineup().getShotInteriorPercent());
        this.loadSeekBar(seekBarExteriorAttempt, 50, 60, team.getLineup().getShotTriplePercent());

        this.loadTactic(view, team);

        builder.setView(view);
        builder.setView(view);
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // saveChanges reads the fields rather than the views, so only what the listeners
                // recorded is saved.
                saveChanges(view, team, onDialogListener);
                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        DialogUtils.showAlertDialog(builder);
    }

    /**
     * Shows the star's short name, looked up again by id, or a placeholder when there is no star.
     * A click opens the picker to choose a replacement, and a long click clears the star. The text
     * view's id decides which field changes, so this works only for the two star views.
     */
    private void loadTextViewStars(final Team team, final TextView textViewStar, Player star) {
        if (star != null && star.getId() != null) {
            textViewStar.setText(allRepositories.getRepositoryPlayer().getPlayerById(star.getId()).getShortName());

        } else {
            textViewStar.setText(activity.getString(R.string.team_star_text));
        }

        textViewStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is rebuilt on each click so that it leaves out the stars chosen at that
                // moment, and the callback captures the same list so that position indexes into
                // what was shown.
                final List<BaseModel> leaguePlayers = getLeaguePlayers(team);
                selectPlayerAlertDialog.load(leaguePlayers, new OnAdapterListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (textViewStar.getId() == R.id.textViewStar1) {
                            star1 = (Player) leaguePlayers.get(position);
                            textViewStar.setText(star1.getShortName());

                        } else if (textViewStar.getId() == R.id.textViewStar2) {
                            star2 = (Player) leaguePlayers.get(position);
                            textViewStar.setText(star2.getShortName());
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
            }
        });

        // Returning true consumes the long press, so the click listener does not also open the
        // picker.
        textViewStar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (textViewStar.getId() == R.id.textViewStar1) {
                    star1 = null;

                } else if (textViewStar.getId() == R.id.textViewStar2) {
                    star2 = null;
                }
                textViewStar.setText(activity.getString(R.string.team_star_text));
                return true;
            }
        });
    }

    /**
     * Maps the range min..max onto a bar running from 0 to max-min, then converts each progress
     * change back into the field chosen by the bar's id.
     */
    private void loadSeekBar(SeekBar seekBar, final int min, final int max, int value) {
        seekBar.setProgress(value-min);
        seekBar.setMax(max-min);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (seekBar.getId() == R.id.seekBarBenchDeep) {
                    // Reverses the inversion made in load: progress 6 on the bench bar gives a
                    // depth of 8 - 6 = 2.
                    benchDeep = max-progress;
                } else if (seekBar.getId() == R.id.seekBarShotAttempt) {
                    // Progress 7 gives 35 + 7 = 42 percent.
                    shotInteriorPercent = min+progress;
                } else if (seekBar.getId() == R.id.seekBarExteriorAttempt) {
                    shotTriplePercent = min+progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Takes the team's league players ordered by average, descending, and removes the current
     * stars through List.remove, which matches by equals. The rest are copied into a BaseModel
     * list, the type the picker takes.
     */
    private List<BaseModel> getLeaguePlayers(Team team) {
        List<Player> players = allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
        if (star1 != null && star1.getId() != null) {
            players.remove(star1);
        }
        if (star2 != null && star2.getId() != null) {
            players.remove(star2);
        }

        List<BaseModel> leaguePlayers = new ArrayList<>();
        leaguePlayers.addAll(players);
        return leaguePlayers;
    }

    private void loadTactic(View view, Team team) {
        TextView textViewTactic = (TextView) view.findViewById(R.id.textViewTactic);
        RadioGroup radioGroupTactic = (RadioGroup) view.findViewById(R.id.radioGroupTactic);
        // The formation group is only hidden, not skipped: a button is still checked below and
        // read on save, so the stored tactic comes back unchanged in other modes.
        if (this.allRepositories.getServiceLocatorDataSource().isFootballOrSoccer()) {
            textViewTactic.setVisibility(View.VISIBLE);
            radioGroupTactic.setVisibility(View.VISIBLE);
        } else {
            textViewTactic.setVisibility(View.GONE);
            radioGroupTactic.setVisibility(View.GONE);
        }
        // Tactic codes are 0 for 4-3-3, 1 for 4-4-2 and 2 for 3-4-3; any other code leaves no
        // button checked.
        if (team.getLineup().getTactic() == 0) {
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButtonTactic433);
            radioButton.setChecked(true);
        } else if (team.getLineup().getTactic() == 1) {
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButtonTactic442);
            radioButton.setChecked(true);
        } else if (team.getLineup().getTactic() == 2) {
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButtonTactic343);
            radioButton.setChecked(true);
        }
    }

    private int getTactic(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupTactic);
        int radioButtonId = radioGroup.getCheckedRadioButtonId();
        // Inverse of loadTactic; both no checked button (id -1) and the 4-3-3 button yield 0.
        return radioButtonId == R.id.radioButtonTactic442 ? 1 : radioButtonId == R.id.radioButtonTactic343 ? 2 : 0;
    }

    private void saveChanges(View view, Team team, OnDialogListener onDialogListener) {
        team.getLineup().setStar1(star1);
        team.getLineup().setStar2(star2);
        team.getLineup().setBenchDeep(benchDeep);
        team.getLineup().setShotInteriorPercent(shotInteriorPercent);
        team.getLineup().setShotTriplePercent(shotTriplePercent);
        int newTactic = getTactic(view);
        // Compared before setTactic overwrites the old value.
        boolean tacticChanged = newTactic != team.getLineup().getTactic();
        team.getLineup().setTactic(newTactic);
        this.allRepositories.getRepositoryTeam().save(team);
        if (tacticChanged) {
            // The listener fires only when the formation changed, and gets a null view; other
            // saved edits do not notify the caller.
            onDialogListener.onClick(null);
        }
    }

}

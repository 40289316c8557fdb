/*
 * Keeps the current player filter and sort settings and lets the user change them in a dialog of
 * radio groups. load inflates a fresh layout and checks the buttons that match the stored fields.
 * Accept copies the groups back into the fields, and Reset restores the defaults. Both then close
 * the dialog and notify the listener, which can read the applied settings through the no-argument
 * getters. Each set/get pair that takes a View maps field values to radio button ids and back, so
 * a new option needs to be added to both methods.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.gameDomain.repository.RepositoryPlayer;
import com.welrimex.btmanager.gameDomain.repository.ServiceLocatorDataSource;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

public class FilterPlayerAlertDialog {

    private final Activity activity;
    private final AlertDialog.Builder builder;
    /**
     * Used only to decide whether the fifth position option is visible.
     */
    private final ServiceLocatorDataSource serviceLocatorDataSource;

    /**
     * null means no position filter; the values 1 to 5 match the five position buttons.
     */
    private Integer position;
    /**
     * null means all players, 0 means rookies and 1 means sophomores.
     */
    private Integer yearsInLeague;
    /**
     * Ordering key string. It must match the literals in both setOrderBy and getOrderBy exactly,
     * or setOrderBy falls back to skills average.
     */
    private String orderBy;
    /**
     * Both null and false mean descending.
     */
    private Boolean orderTypeAsc;

    public FilterPlayerAlertDialog(Activity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();

        // Defaults are set before any dialog is shown, so the getters already return usable values
        // when load has never been called.
        resetFilters();
    }

    public void load(final OnDialogListener onDialogListener) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter_player, null);
        // The view is newly inflated on every load, so the stored state must be pushed into it
        // each time.
        setFilterByPosition(view, position);
        setFilterByYearsInLeague(view, yearsInLeague);
        setOrderBy(view, orderBy);
        setOrderTypeAsc(view, orderTypeAsc);

        RadioButton radioButtonFilterByPosition5 = (RadioButton) view.findViewById(R.id.radioButtonFilterByPosition5);
        // The fifth position button is hidden unless isBasket is true. A stored value of 5 still
        // checks it even when it is hidden.
        radioButtonFilterByPosition5.setVisibility(serviceLocatorDataSource.isBasket() ? View.VISIBLE : View.GONE);

        this.builder.setView(view);
        this.builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // All four fields are updated before the listener runs, so the listener sees the
                // new settings through the getters.
                FilterPlayerAlertDialog.this.position = getFilterByPosition(view);
                FilterPlayerAlertDialog.this.yearsInLeague = getFilterByYearsInLeague(view);
                FilterPlayerAlertDialog.this.orderBy = getOrderBy(view);
                FilterPlayerAlertDialog.this.orderTypeAsc = getOrderTypeAsc(view);
                dialogInterface.cancel();
                onDialogListener.onClick(view);
            }
        });
        this.builder.setNeutralButton(R.string.reset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Restores the defaults instead of reading the view, so whatever the user checked
                // is discarded.
                resetFilters();
                dialogInterface.cancel();
                onDialogListener.onClick(view);
            }
        });
        this.builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancel only closes the dialog; the stored settings and the listener are left
                // untouched.
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(this.builder);
    }

    private void setFilterByPosition(View view, Integer filterByPosition) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByPosition);
        // Values outside 1 to 5, such as 6, fall back to All, the same as null.
        if (filterByPosition == null) {
            radioGroup.check(R.id.radioButtonFilterByPositionAll);
        } else if (1 == filterByPosition) {
            radioGroup.check(R.id.radioButtonFilterByPosition1);
        } else if (2 == filterByPosition) {
            radioGroup.check(R.id.radioButtonFilterByPosition2);
        } else if (3 == filterByPosition) {
            radioGroup.check(R.id.radioButtonFilterByPosition3);
        } else if (4 == filterByPosition) {
            radioGroup.check(R.id.radioButtonFilterByPosition4);
        } else if (5 == filterByPosition) {
            radioGroup.check(R.id.radioButtonFilterByPosition5);
        } else {
            radioGroup.check(R.id.radioButtonFilterByPositionAll);
        }
    }

    private void setFilterByYearsInLeague(View view, Integer filterByYearsInLeague) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByYearsInLeague);
        if (filterByYearsInLeague == null) {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueAll);
        } else if (filterByYearsInLeague == 0) {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueRookies);
        } else if (1 == filterByYearsInLeague) {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueSophomores);
        } else {
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueAll);
        }
    }

    private void setOrderBy(View view, String orderBy) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderBy);
        // null or an unknown key checks skills average; the key "skillsAverage" itself also
        // reaches the final else branch.
        if (orderBy == null) {
            radioGroup.check(R.id.radioButtonOrderBySkillsAverage);
        } else if ("skillsAttackAverage".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderBySkillsAttackAverage);
        } else if ("skillsDefenseAverage".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderBySkillsDefenseAverage);
        } else if ("age".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderByAge);
        } else if ("draftPosition is null, draftPosition".equals(orderBy)) {
            radioGroup.check(R.id.radioButtonOrderByPick);
        } else {
            radioGroup.check(R.id.radioButtonOrderBySkillsAverage);
        }
    }

    private void setOrderTypeAsc(View view, Boolean orderTypeAsc) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderType);
        // null is treated like false and checks descending.
        if (orderTypeAsc == null || !orderTypeAsc) {
            radioGroup.check(R.id.radioButtonOrderTypeDesc);
        } else {
            radioGroup.check(R.id.radioButtonOrderTypeAsc);
        }
    }

    public Integer getFilterByPosition(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByPosition);
        int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // If nothing or All is checked (no checked button gives -1), the result is null, meaning
        // no position filter.
        return radioButtonId == R.id.radioButtonFilterByPosition1 ? Integer.valueOf(1) :
                radioButtonId == R.id.radioButtonFilterByPosition2 ? Integer.valueOf(2) :
                        radioButtonId == R.id.radioButtonFilterByPosition3 ? Integer.valueOf(3) :
                                radioButtonId == R.id.radioButtonFilterByPosition4 ? Integer.valueOf(4) :
                                        radioButtonId == R.id.radioButtonFilterByPosition5 ? Integer.valueOf(5) : null;
    }

    public Integer getFilterByYearsInLeague(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByYearsInLeague);
        int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // Any other checked button, including All, gives null.
        return radioButtonId == R.id.radioButtonFilterByYearsInLeagueRookies ? Integer.valueOf(0) :
                radioButtonId == R.id.radioButtonFilterByYearsInLeagueSophomores ? Integer.valueOf(1) : null;
    }

    public String getOrderBy(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderBy);
        int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // Returns null if no button is checked; the next load then shows skills average for that
        // null.
        return radioButtonId == R.id.radioButtonOrderBySkillsAverage ? "skillsAverage" :
                radioButtonId == R.id.radioButtonOrderBySkillsAttackAverage ? "skillsAttackAverage" :
                        radioButtonId == R.id.radioButtonOrderBySkillsDefenseAverage ? "skillsDefenseAverage" :
                                radioButtonId == R.id.radioButtonOrderByAge ? "age" :
                                        radioButtonId == R.id.radioButtonOrderByPick ? "draftPosition is null, draftPosition" : null;
    }

    public Boolean getOrderTypeAsc(View view) {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderType);
        int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // Returns the repository's own ascending or descending constants, or null when no button
        // is checked.
        return radioButtonId == R.id.radioButtonOrderTypeAsc ? RepositoryPlayer.ORDER_TYPE_ASC :
                radioButtonId == R.id.radioButtonOrderTypeDesc ? RepositoryPlayer.ORDER_TYPE_DESC : null;
    }

    /**
     * The no-argument getters return the last accepted or reset values, not what is currently
     * checked in an open dialog.
     */
    public Integer getPosition() {
        return position;
    }

    public Integer getYearsInLeague() {
        return yearsInLeague;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public Boolean getOrderTypeAsc() {
        return orderTypeAsc;
    }

    public void resetFilters() {
        position = null;
        yearsInLeague = null;
        // The default sort is skills average, descending; false is stored rather than null,
        // although setOrderTypeAsc shows both as descending.
        orderBy = "skillsAverage";
        orderTypeAsc = false;
    }
}

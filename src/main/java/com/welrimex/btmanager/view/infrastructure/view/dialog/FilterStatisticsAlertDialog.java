/*
 * Shows a dialog for filtering and sorting a statistics list, and remembers the last choice
 * between openings. load inflates the layout, copies the four stored fields into its radio groups,
 * and wires three buttons: Accept reads the groups back into the fields, Reset restores the
 * defaults, and Cancel changes nothing. Both Accept and Reset then hand the view to the caller's
 * listener, which can read the result through the no-argument getters. The same builder is reused
 * by every call to load, so each call replaces the view and the buttons of the one before.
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
import com.welrimex.btmanager.gameDomain.repository.ServiceLocatorDataSource;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

public class FilterStatisticsAlertDialog {

    private final Activity activity;

    private final AlertDialog.Builder builder;
    private final ServiceLocatorDataSource serviceLocatorDataSource;

    /**
     * Current filter state, which lives across calls to load; a null position or years value means
     * no filter.
     */
    private Integer position;
    private Integer yearsInLeague;
    private String orderBy;
    private Boolean orderTypeAsc;

    public FilterStatisticsAlertDialog(final Activity activity){
        this.activity = activity;

        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();

        // Gives the first dialog a known state: no position or years filter, ordered by "PER",
        // descending.
        resetFilters();
    }

    public void load(final OnDialogListener onDialogListener){
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter_statistics, null);

        // Each setter checks one button per group, so the dialog opens showing the state saved by
        // the last Accept or Reset.
        setFilterByPosition(view, position);
        setFilterByYearsInLeague(view, yearsInLeague);
        setOrderBy(view, orderBy);
        setOrderTypeAsc(view, orderTypeAsc);

        RadioButton radioButtonFilterByPosition5 = (RadioButton) view.findViewById(R.id.radioButtonFilterByPosition5);
        // The fifth position is offered only when the data source reports basket; in any other
        // case the button is hidden.
        radioButtonFilterByPosition5.setVisibility(serviceLocatorDataSource.isBasket() ? View.VISIBLE : View.GONE);

        builder.setView(view);

        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                // The view-reading getters run before cancel, while the view still holds the
                // user's choice; only this button writes the fields from the view.
                position = getFilterByPosition(view);
                yearsInLeague = getFilterByYearsInLeague(view);
                orderBy = getOrderBy(view);
                orderTypeAsc = getOrderTypeAsc(view);

                // The dialog closes before the listener runs, so the listener sees the fields
                // already updated.
                dialogInterface.cancel();
                onDialogListener.onClick(view);
            }
        });

        builder.setNeutralButton(R.string.reset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                // Only the fields go back to their defaults; the radio groups in the view keep
                // what was checked, so the no-argument getters are the ones that reflect the
                // reset.
                resetFilters();

                dialogInterface.cancel();
                onDialogListener.onClick(view);
            }
        });

        // Cancel leaves the fields alone, so the next load shows the previous selection again.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(builder);
    }

    private void setFilterByPosition(final View view, final Integer filterByPosition){
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByPosition);

        // Null and any value outside 1 to 5 both select "All", which getFilterByPosition reads
        // back as null.
        if (filterByPosition == null){
            radioGroup.check(R.id.radioButtonFilterByPositionAll);
        }else if (1 == filterByPosition){
            radioGroup.check(R.id.radioButtonFilterByPosition1);
        }else if (2 == filterByPosition){
            radioGroup.check(R.id.radioButtonFilterByPosition2);
        }else if (3 == filterByPosition){
            radioGroup.check(R.id.radioButtonFilterByPosition3);
        }else if (4 == filterByPosition){
            radioGroup.check(R.id.radioButtonFilterByPosition4);
        }else if (5 == filterByPosition){
            radioGroup.check(R.id.radioButtonFilterByPosition5);
        }else{
            radioGroup.check(R.id.radioButtonFilterByPositionAll);
        }
    }

    private void setFilterByYearsInLeague(final View view, final Integer filterByYearsInLeague){
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByYearsInLeague);

        // 0 maps to rookies and 1 to sophomores; null or any other number selects "All".
        if (filterByYearsInLeague == null){
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueAll);
        }else if (0 == filterByYearsInLeague){
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueRookies);
        }else if (1 == filterByYearsInLeague){
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueSophomores);
        }else{
            radioGroup.check(R.id.radioButtonFilterByYearsInLeagueAll);
        }
    }

    private void setOrderBy(final View view, final String orderBy){
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderBy);

        // Null and any unmatched key, including the default "PER", fall through to the PER button,
        // which getOrderBy reads back as "PER".
        if (orderBy == null){
            radioGroup.check(R.id.radioButtonOrderByStatisticPer);
        }else if ("PTS".equals(orderBy)){
            radioGroup.check(R.id.radioButtonOrderByStatisticPts);
        }else if ("statisticOk5".equals(orderBy)){
            radioGroup.check(R.id.radioButtonOrderByStatistic5);
        }else if ("statistic6".equals(orderBy)){
            radioGroup.check(R.id.radioButtonOrderByStatistic6);
        }else if ("statistic7".equals(orderBy)){
            radioGroup.check(R.id.radioButtonOrderByStatistic7);
        }else if ("statistic8".equals(orderBy)){
            radioGroup.check(R.id.radioButtonOrderByStatistic8);
        }else{
            radioGroup.check(R.id.radioButtonOrderByStatisticPer);
        }
    }

    private void setOrderTypeAsc(final View view, final Boolean orderTypeAsc){
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderType);

        // Null is treated as descending, so only an explicit true checks ascending.
        if (orderTypeAsc != null && orderTypeAsc){
            radioGroup.check(R.id.radioButtonOrderTypeAsc);
        }else{
            radioGroup.check(R.id.radioButtonOrderTypeDesc);
        }
    }

    public Integer getFilterByPosition(final View view){
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByPosition);
        final int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // The inverse of setFilterByPosition: for example the third button gives 3, while "All" or
        // no checked button gives null.
        return radioButtonId == R.id.radioButtonFilterByPosition1 ? Integer.valueOf(1) :
                radioButtonId == R.id.radioButtonFilterByPosition2 ? Integer.valueOf(2) :
                radioButtonId == R.id.radioButtonFilterByPosition3 ? Integer.valueOf(3) :
                radioButtonId == R.id.radioButtonFilterByPosition4 ? Integer.valueOf(4) :
                radioButtonId == R.id.radioButtonFilterByPosition5 ? Integer.valueOf(5) :
                null;
    }

    public Integer getFilterByYearsInLeague(final View view){
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupFilterByYearsInLeague);
        final int radioButtonId = radioGroup.getCheckedRadioButtonId();

        return radioButtonId == R.id.radioButtonFilterByYearsInLeagueRookies ? Integer.valueOf(0) :
                radioButtonId == R.id.radioButtonFilterByYearsInLeagueSophomores ? Integer.valueOf(1) :
                null;
    }

    public String getOrderBy(final View view){
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderBy);
        final int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // The keys must match those tested in setOrderBy so that a saved value checks the same
        // button when the dialog is opened again.
        return radioButtonId == R.id.radioButtonOrderByStatisticPer ? "PER" :
                radioButtonId == R.id.radioButtonOrderByStatisticPts ? "PTS" :
                radioButtonId == R.id.radioButtonOrderByStatistic5 ? "statisticOk5" :
                radioButtonId == R.id.radioButtonOrderByStatistic6 ? "statistic6" :
                radioButtonId == R.id.radioButtonOrderByStatistic7 ? "statistic7" :
                radioButtonId == R.id.radioButtonOrderByStatistic8 ? "statistic8" :
                null;
    }

    public Boolean getOrderTypeAsc(final View view){
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrderType);

        final int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // Null only when neither button is checked; setOrderTypeAsc would show that as descending.
        return radioButtonId == R.id.radioButtonOrderTypeAsc ? Boolean.valueOf(true) :
                radioButtonId == R.id.radioButtonOrderTypeDesc ? Boolean.valueOf(false) :
                null;
    }

    /**
     * Value kept by the last Accept or Reset, not what is on screen right now.
     */
    public Integer getPosition(){
        return position;
    }

    public Integer getYearsInLeague(){
        return yearsInLeague;
    }

    public String getOrderBy(){
        return orderBy;
    }

    public Boolean getOrderTypeAsc(){
        return orderTypeAsc;
    }

    /**
     * Shared by the constructor and the Reset button; must stay in step with the setters'
     * fallbacks so that the defaults show as PER and descending.
     */
    public void resetFilters(){
        this.position = null;
        this.yearsInLeague = null;
        this.orderBy = "PER";
        this.orderTypeAsc = false;
    }
}

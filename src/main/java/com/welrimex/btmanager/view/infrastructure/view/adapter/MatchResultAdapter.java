/*
 * Binds StatisticResults entries to item_match_result rows, one row per entry in list order, with
 * no click handling. Each row copies the name and seven statistic values straight into its cells.
 * The order of the rows and all formatting come from the caller's list.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;

import java.util.List;

/**
 * Box-score rows of one team in a match: one row per player and the team total last. The values
 * arrive already formatted in StatisticResults.
 */
public class MatchResultAdapter extends RecyclerView.Adapter<MatchResultAdapter.ViewHolder> {

    private final Activity activity;
    private final List<StatisticResults> list;

    /**
     * Looks up the eight cells once for each created view, so binding only has to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        TextView textViewStatisticMin;
        TextView textViewStatisticPts;
        TextView textViewStatistic7;
        TextView textViewStatistic5;
        TextView textViewStatistic6;
        TextView textViewStatistic8;
        TextView textViewStatisticPer;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            textViewStatisticMin = (TextView) itemView.findViewById(R.id.textViewStatisticMin);
            textViewStatisticPts = (TextView) itemView.findViewById(R.id.textViewStatisticPts);
            textViewStatistic7 = (TextView) itemView.findViewById(R.id.textViewStatistic7);
            textViewStatistic5 = (TextView) itemView.findViewById(R.id.textViewStatistic5);
            textViewStatistic6 = (TextView) itemView.findViewById(R.id.textViewStatistic6);
            textViewStatistic8 = (TextView) itemView.findViewById(R.id.textViewStatistic8);
            textViewStatisticPer = (TextView) itemView.findViewById(R.id.textViewStatisticPer);
        }
    }

    public MatchResultAdapter(Activity activity, List<StatisticResults> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, as RecyclerView attaches item views
        // itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_match_result, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StatisticResults statisticResults = list.get(position);

        // The total row has no name, so its name cell stays empty.
        holder.textViewName.setText(statisticResults.getName());
        // Every cell is set on each bind, so a recycled holder never shows values left from an
        // earlier row.
        holder.textViewStatisticMin.setText(statisticResults.getMinutesPlayed());
        holder.textViewStatisticPts.setText(statisticResults.getPoints());
        holder.textViewStatistic7.setText(statisticResults.getStatistic7());
        // Cells and getters are matched by their number, in the order 7, 5, 6, 8 also used in the
        // holder.
        holder.textViewStatistic5.setText(statisticResults.getStatisticOk5());
        holder.textViewStatistic6.setText(statisticResults.getStatistic6());
        holder.textViewStatistic8.setText(statisticResults.getStatistic8());
        holder.textViewStatisticPer.setText(statisticResults.getPer());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

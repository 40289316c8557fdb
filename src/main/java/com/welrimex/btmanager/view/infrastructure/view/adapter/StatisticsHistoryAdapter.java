/*
 * Shows one row per season from a list of Statistics records: last team, year, games played,
 * several formatted statistic columns and PER. The constructor builds a statistics service over
 * repositories made from the context; its only use here is to compute points. onBindViewHolder
 * reads the games count once and passes it, with each cumulative value, to
 * StatisticsUtils.getValueDouble, which produces the displayed text.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.infrastructure.StatisticsUtils;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.statistics.GetAllStatisticResultsService;

import java.util.List;

public class StatisticsHistoryAdapter extends RecyclerView.Adapter<StatisticsHistoryAdapter.ViewHolder> {

    private final Context context;
    private final List<Statistics> list;

    /**
     * Built once per adapter and used only for getPoints, because points come from the service
     * instead of a field on the record.
     */
    private final GetAllStatisticResultsService statisticsService;

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        TextView textViewYear;

        TextView textViewStatisticGp;
        TextView textViewStatisticMin;
        TextView textViewStatisticPts;
        TextView textViewStatistic7;
        TextView textViewStatistic5;
        TextView textViewStatistic6;
        TextView textViewStatistic8;
        TextView textViewStatisticPer;

        /**
         * Record last bound to this holder, replaced on every bind.
         */
        Statistics statistics;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            textViewYear = (TextView) itemView.findViewById(R.id.textViewYear);
            textViewStatisticGp = (TextView) itemView.findViewById(R.id.textViewStatisticGp);
            textViewStatisticMin = (TextView) itemView.findViewById(R.id.textViewStatisticMin);
            textViewStatisticPts = (TextView) itemView.findViewById(R.id.textViewStatisticPts);
            textViewStatistic7 = (TextView) itemView.findViewById(R.id.textViewStatistic7);
            textViewStatistic5 = (TextView) itemView.findViewById(R.id.textViewStatistic5);
            textViewStatistic6 = (TextView) itemView.findViewById(R.id.textViewStatistic6);
            textViewStatistic8 = (TextView) itemView.findViewById(R.id.textViewStatistic8);
            textViewStatisticPer = (TextView) itemView.findViewById(R.id.textViewStatisticPer);
        }
    }

    public StatisticsHistoryAdapter(Context context, List<Statistics> list) {
        this.context = context;
        this.list = list;
        // A new AllRepositoriesImpl is created for the context and handed to ServiceProvider to
        // obtain the service.
        this.statisticsService = ServiceProvider.provideGetAllStatisticsResultsService(new AllRepositoriesImpl(context));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_statistics_history_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.statistics = list.get(position);

        // The games count is read once and reused for every formatted column, so all columns on a
        // row are based on the same number of matches.
        int gp = holder.statistics.getMatches();

        holder.textViewName.setText(holder.statistics.getLastTeam());
        // String.valueOf is needed because setText with an int would treat the int as a string
        // resource id.
        holder.textViewYear.setText(String.valueOf(holder.statistics.getYear()));
        holder.textViewStatisticGp.setText(String.valueOf(gp));
        holder.textViewStatisticMin.setText(StatisticsUtils.getValueDouble(holder.statistics.getMinutesPlayed(), gp));
        // Points are computed by the service from the whole record and then formatted with the
        // games count like the other totals.
        holder.textViewStatisticPts.setText(StatisticsUtils.getValueDouble(
                statisticsService.getPoints(holder.statistics), gp));
        // getStatisticOk5 feeds the column-5 view; the columns are filled in the order 5, 7, 6, 8,
        // but each value goes to its own view, so the order has no effect.
        holder.textViewStatistic5.setText(StatisticsUtils.getValueDouble(holder.statistics.getStatisticOk5(), gp));
        holder.textViewStatistic7.setText(StatisticsUtils.getValueDouble(holder.statistics.getStatistic7(), gp));
        holder.textViewStatistic6.setText(StatisticsUtils.getValueDouble(holder.statistics.getStatistic6(), gp));
        holder.textViewStatistic8.setText(StatisticsUtils.getValueDouble(holder.statistics.getStatistic8(), gp));
        // PER is shown as stored, without passing through getValueDouble with the games count.
        holder.textViewStatisticPer.setText(String.valueOf(holder.statistics.getPer()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only calls the superclass.
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list reference passed in, with no copy.
        return list.size();
    }
}

/*
 * Binds a list of Finance entries to item_finance rows, one row per entry in list order.
 * onBindViewHolder tells the team total from a player row by a null player and fills the name cell
 * to match. The four year cells are filled the same way for both kinds of row. Clicks and long
 * clicks reach an optional OnAdapterListener with the adapter position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

/**
 * Rows of the salary table: the team total (the row without player) with the share of the salary
 * cap it takes, and a row per player, each with the salaries of the next four seasons.
 */
public class FinanceAdapter extends RecyclerView.Adapter<FinanceAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Kept by reference, so changes to the caller's list show up once the adapter is notified.
     */
    private final List<Finance> list;
    private OnAdapterListener onAdapterListener;

    public FinanceAdapter(Activity activity, List<Finance> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_finance, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Finance finance = list.get(position);
        // A Finance without a player is the total row; its name cell shows the cap share and the
        // cap in millions as formatted by BlankUtils.formatToDollarM.
        if (finance.getPlayer() == null) {
            holder.textViewName.setText(activity.getString(R.string.finances_total, finance.getSalariCapPercent(),
                    BlankUtils.formatToDollarM(finance.getTeam().getSalaryCap())));
            // The typeface is set in both branches because total and player rows share one view
            // type, and a recycled holder can move from one kind of row to the other.
            holder.textViewName.setTypeface(null, Typeface.BOLD);
        } else {
            holder.textViewName.setText(finance.getPlayer().getShortName());
            holder.textViewName.setTypeface(null, Typeface.NORMAL);
        }
        // The year cells are filled the same way for total and player rows.
        holder.textViewYear1.setText(finance.getYear1());
        holder.textViewYear2.setText(finance.getYear2());
        holder.textViewYear3.setText(finance.getYear3());
        holder.textViewYear4.setText(finance.getYear4());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView textViewName;
        TextView textViewYear1;
        TextView textViewYear2;
        TextView textViewYear3;
        TextView textViewYear4;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            textViewName = (TextView) view.findViewById(R.id.textViewName);
            textViewYear1 = (TextView) view.findViewById(R.id.textViewYear1);
            textViewYear2 = (TextView) view.findViewById(R.id.textViewYear2);
            textViewYear3 = (TextView) view.findViewById(R.id.textViewYear3);
            textViewYear4 = (TextView) view.findViewById(R.id.textViewYear4);
        }

        @Override
        public void onClick(View view) {
            if (onAdapterListener != null) {
                // The position indexes the list passed to the constructor.
                onAdapterListener.onItemClick(view, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onAdapterListener != null) {
                onAdapterListener.onItemLongClick(view, getAdapterPosition());
            }
            // Returning true consumes the long click, so onClick is not also called.
            return true;
        }
    }
}

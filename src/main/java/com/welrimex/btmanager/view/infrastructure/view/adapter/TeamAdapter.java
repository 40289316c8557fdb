/*
 * Turns a list of teams into rows from the item_team layout, each showing the team's name and
 * short name. A click on a row goes, with the row's layout position, to the OnAdapterListener set
 * through setOnAdapterListener, if there is one. Only clicks are registered, so this adapter never
 * calls onItemLongClick.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

/**
 * Rows of teams to choose from: name and short name.
 */
public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private final Context context;
    /**
     * Held as given; getItemCount and each bind read it live.
     */
    private final List<Team> list;
    /**
     * May stay null; clicks then do nothing.
     */
    private OnAdapterListener onAdapterListener;

    public TeamAdapter(Context context, List<Team> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_team, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Team team = list.get(position);
        viewHolder.textViewTeamName.setText(team.getName());
        viewHolder.textViewTeamShortName.setText(team.getShortName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    /**
     * An inner class, so each click reads the adapter's listener at that moment, and a listener
     * set after the rows were bound still applies.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewTeamName;
        TextView textViewTeamShortName;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            textViewTeamName = (TextView) view.findViewById(R.id.textViewTeamName);
            textViewTeamShortName = (TextView) view.findViewById(R.id.textViewTeamShortName);
        }

        @Override
        public void onClick(View view) {
            if (onAdapterListener != null) {
                // getLayoutPosition is the position from the last layout, which can differ from
                // the adapter position while changes are pending. PlayerAdapter passes
                // getAdapterPosition instead.
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}

/*
 * Binds Match objects to item_match rows drawn in one background colour chosen by the caller. Each
 * row shows the match name and, when both final scores are set, the scores with the local one
 * first. Clicks and long clicks go to an optional OnAdapterListener with the layout position.
 */
package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

/**
 * Rows of matches: the match name and, once played, its final score.
 */
public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.ViewHolder> {

    private final Activity activity;
    private final List<Match> list;
    /**
     * A color resource id for the row background.
     */
    private final int backgroundColor;
    private OnAdapterListener onAdapterListener;

    public MatchAdapter(Activity activity, List<Match> list, int backgroundColor) {
        this.activity = activity;
        this.list = list;
        // Stored as a resource id and turned into a colour once for each created view.
        this.backgroundColor = backgroundColor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = activity.getLayoutInflater().inflate(R.layout.item_match, parent, false);
        // Set only at creation, because every row of this adapter shares the colour and rebinding
        // need not touch it.
        itemView.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Match match = list.get(position);
        viewHolder.textViewMatchName.setText(match.getName());
        // A match without both final scores is not played yet and shows no result.
        if (match.getResultFinalLocal() != null && match.getResultFinalVisitor() != null) {
            // For example, 87 for the local team and 82 for the visitor give 87 - 82.
            viewHolder.textViewMatchResult.setText(match.getResultFinalLocal() + " - " + match.getResultFinalVisitor());
        } else {
            // Cleared explicitly so a recycled holder does not keep the score of a played match.
            viewHolder.textViewMatchResult.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView textViewMatchName;
        TextView textViewMatchResult;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            textViewMatchName = (TextView) view.findViewById(R.id.textViewMatchName);
            textViewMatchResult = (TextView) view.findViewById(R.id.textViewMatchResult);
        }

        @Override
        public void onClick(View view) {
            if (onAdapterListener != null) {
                // getLayoutPosition indexes the list as it is drawn.
                onAdapterListener.onItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onAdapterListener != null) {
                onAdapterListener.onItemLongClick(view, getLayoutPosition());
            }
            // Returning true consumes the long click, so onClick does not also run.
            return true;
        }
    }
}

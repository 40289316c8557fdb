package com.welrimex.btmanager.view.infrastructure.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the rows of a list, what the rows of a PlayerOrDraftRoundAdapter list show, and a
 * tap on one row.
 */
public final class ShownRows {

    private ShownRows() {
    }

    /** Lays the whole list out and returns its row views. */
    public static List<View> views(RecyclerView list) {
        layout(list, 1000000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** Lays the whole list out and returns the player or pick each row is bound to. */
    public static List<BaseModel> shown(RecyclerView list) {
        List<BaseModel> rows = new ArrayList<>();
        for (View view : views(list)) {
            rows.add(model((PlayerOrDraftRoundAdapter.ViewHolder) list.getChildViewHolder(view)));
        }
        return rows;
    }

    /** The player or pick one row shows, scrolled into a screen-sized list. */
    public static BaseModel at(RecyclerView list, int row) {
        return model(holder(list, row));
    }

    public static void tap(RecyclerView list, int row) {
        holder(list, row).itemView.performClick();
    }

    private static PlayerOrDraftRoundAdapter.ViewHolder holder(RecyclerView list, int row) {
        list.scrollToPosition(row);
        layout(list, 1920);
        return (PlayerOrDraftRoundAdapter.ViewHolder) list.findViewHolderForAdapterPosition(row);
    }

    private static BaseModel model(PlayerOrDraftRoundAdapter.ViewHolder holder) {
        return holder.linearLayoutPlayer.getVisibility() == View.VISIBLE ? holder.player : holder.draftRound;
    }

    private static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }
}

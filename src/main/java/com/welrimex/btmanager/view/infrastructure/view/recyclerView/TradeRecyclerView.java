package com.welrimex.btmanager.view.infrastructure.view.recyclerView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerOrDraftRoundAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

/**
 * Lists players and draft rounds together in a RecyclerView that the holding dialog or screen
 * inflates and hands over with setRecyclerView.
 */
public class TradeRecyclerView {

    private final BlankAppBarActivity activity;
    private RecyclerView recyclerView;

    public TradeRecyclerView(BlankAppBarActivity activity) {
        this.activity = activity;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * backgroundColor is a colour resource id for the rows.
     */
    public void load(List<BaseModel> playerAndDraftRoundList, OnAdapterListener onAdapterListener, int backgroundColor) {
        PlayerOrDraftRoundAdapter adapter = new PlayerOrDraftRoundAdapter(activity, playerAndDraftRoundList, backgroundColor);
        adapter.setOnAdapterListener(onAdapterListener);
        recyclerView.setAdapter(adapter);
    }
}

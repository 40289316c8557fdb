/*
 * Lists the game's news, bounded by the current day, which loadPage reads fresh from the current
 * game every time it runs and passes to getAllNews. onCreate only creates the action adapter and
 * sets up the list, and loadPage replaces the list's adapter on each call.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.game.GetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.news.GetAllNewsActionAdapter;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.NewsAdapter;

/**
 * News screen: the news of the days already played (before the current day), newest first.
 */
public class NewsActivity extends BlankDrawerActivity {

    /**
     * Created once in onCreate and reused by every loadPage.
     */
    private GetAllNewsActionAdapter getAllNewsActionAdapter;
    private RecyclerView recyclerView;

    public static void open(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAllNewsActionAdapter = new GetAllNewsActionAdapter(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_news;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_news;
    }

    @Override
    public void loadPage() {
        // Asked anew each time: the game repository keeps the game it first loaded.
        int currentDay = new GetCurrentGameActionAdapter(this).getCurrentGame().getCurrentDay();
        // Only the day bound is passed; the choice of days and the order of the news are made
        // inside getAllNews.
        recyclerView.setAdapter(new NewsAdapter(this, getAllNewsActionAdapter.getAllNews(currentDay)));
    }
}

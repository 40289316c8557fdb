package com.welrimex.btmanager.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.game.GetCurrentGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.gameDay.GetAllGameDaysActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackObjectAction;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.CalendarAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.MatchResultAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayUntilDayAlertDialog;

import java.util.List;

/**
 * Calendar screen: every game day with the user's match and its result. A tap on a played user
 * match opens its box score, and a long press on a later day offers to play until that day.
 */
public class CalendarActivity extends BlankDrawerActivity {

    private GetAllGameDaysActionAdapter getAllGameDaysActionAdapter;
    private RecyclerView recyclerView;
    private List<GameDay> gameDayList;
    private int currentGameDay;

    public static void open(final Context context) {
        context.startActivity(new Intent(context, CalendarActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAllGameDaysActionAdapter = new GetAllGameDaysActionAdapter(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_calendar;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_calendar;
    }

    /**
     * Runs on every resume and after playing, so the list shows the new day. The current day is
     * read from the game, which has one even before the calendar exists; a new adapter each time,
     * because the game repository keeps the game it first read.
     */
    @Override
    public void loadPage() {
        currentGameDay = new GetCurrentGameActionAdapter(this).getCurrentGame().getCurrentDay();
        getAllGameDaysActionAdapter.getGetAllGameDays(new CallbackObjectAction<List<GameDay>>() {
            @Override
            public void onResultOk(final List<GameDay> result) {
                showGameDays(result);
            }
        });
    }

    private void showGameDays(final List<GameDay> gameDays) {
        gameDayList = gameDays;

        final CalendarAdapter calendarAdapter = new CalendarAdapter(this, currentGameDay, gameDayList);
        calendarAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                final GameDay gameDay = gameDayList.get(position);
                final Match match = gameDay.getUserMatch();
                // Only a user match with both final scores has been played and has a box score.
                if (match != null && match.getResultFinalLocal() != null && match.getResultFinalVisitor() != null) {
                    new MatchResultAlertDialog(CalendarActivity.this).load(gameDay, match);
                }
            }

            @Override
            public void onItemLongClick(final View view, final int position) {
                final GameDay gameDay = gameDayList.get(position);
                if (gameDay.getDay() > currentGameDay) {
                    new PlayUntilDayAlertDialog(CalendarActivity.this).load(gameDay.getDay());
                }
            }
        });
        recyclerView.setAdapter(calendarAdapter);

        // The list opens at the current day.
        for (int i = 0; i < gameDayList.size(); i++) {
            if (gameDayList.get(i).getDay() == currentGameDay) {
                recyclerView.scrollToPosition(i);
                break;
            }
        }
    }
}

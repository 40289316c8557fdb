package com.welrimex.btmanager.view;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.domain.actionAdapter.game.PlayActionAdapter;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers for the list screens: play days as the playing dialog does, and read the rows a
 * list shows.
 */
final class Screens {

    private Screens() {
    }

    /** Plays up to the given number of days through PlayActionAdapter; returns the new current day. */
    static int play(Context context, int days) {
        TestGames.play(context, days);
        return new RepositoryGameDayImpl(context).getCurrent().getDay();
    }

    /** The visible texts of every row of the list, each row's texts joined by " | ". */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        assertEquals(list.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    /** Taps a row of the list laid out by rows() and lets the screen answer. */
    static void tap(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(text.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

package com.welrimex.btmanager;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.domain.actionAdapter.game.CreateGameActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.PlayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.SetUserTeamActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.domain.callback.CallbackShowMatchResults;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: run the program's background actions and wait for their callbacks.
 */
public final class TestGames {

    public static final String OK = "OK";

    private TestGames() {
    }

    /** A callback that records "OK" or the error text. */
    public static final class Result implements CallbackAction {
        public final AtomicReference<String> value = new AtomicReference<>();

        @Override
        public void onResultOk() {
            value.set(OK);
        }

        @Override
        public void onError(String errorMessage) {
            value.set(errorMessage);
        }
    }

    /** Idles the main looper until the condition holds (background tasks run on their own threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 300_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for a background action");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for a callback's value. */
    public static void await(AtomicReference<?> value) {
        idleUntil(() -> value.get() != null);
    }

    /** Waits until a screen's progress bar is gone: the background action it shows has ended. */
    public static void awaitGone(View progressBar) {
        idleUntil(() -> progressBar.getVisibility() == View.GONE);
    }

    /** Lays a list out on a tall screen, so its rows exist as child views. */
    public static RecyclerView rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Plays up to that many days through PlayActionAdapter, as the play dialog does, and checks it ended well. */
    public static void play(Context context, int days) {
        Result result = new Result();
        new PlayActionAdapter(context).playDays(days, new CallbackShowMatchResults() {
            @Override
            public void showTotalResult(String totalResult) {
            }

            @Override
            public void showMatches(List<Match> matches) {
            }
        }, result);
        await(result.value);
        assertEquals(OK, result.value.get());
    }

    /** The stored calendar's days of that type and, unless subType is null, subtype, in order. */
    public static List<Integer> days(Context context, String type, String subType) {
        List<Integer> days = new ArrayList<>();
        for (GameDay gameDay : new RepositoryGameDayImpl(context).getAll()) {
            if (type.equals(gameDay.getType()) && (subType == null || subType.equals(gameDay.getSubType()))) {
                days.add(gameDay.getDay());
            }
        }
        return days;
    }

    public static int firstDay(Context context, String type) {
        return days(context, type, null).get(0);
    }

    /** Creates a game through the program's own adapter and returns the callback's outcome. */
    public static String createGame(Context context, String name, String mode) {
        Result result = new Result();
        new CreateGameActionAdapter(context).createGame(name, mode, result);
        await(result.value);
        return result.value.get();
    }

    /** Creates a game, makes the first selectable team the user's and builds the calendar. */
    public static Game createGameWithTeam(Context context, String name, String mode) {
        assertEquals(OK, createGame(context, name, mode));
        Team team = new RepositoryTeamImpl(context).getTypeLeague().get(0);
        Result result = new Result();
        new SetUserTeamActionAdapter(context).setUserTeamAndCreateMatches(team, result);
        await(result.value);
        assertEquals(OK, result.value.get());
        return new RepositoryGameImpl(context).getCurrent();
    }
}

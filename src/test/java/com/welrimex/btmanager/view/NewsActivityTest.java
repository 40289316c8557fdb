package com.welrimex.btmanager.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.datasource.crud.NewsDataSourceImpl;
import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.NewsDao;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import com.welrimex.btmanager.view.activity.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J26: the news screen lists the news of the days before the current one, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AllRepositories repositories = new AllRepositoriesImpl(context);

    @Test
    public void newsListsTheDayZeroNewsThenThePlayedDaysNewestFirst() {
        TestGames.createGameWithTeam(context, "News", Game.GAME_MODE_BASIC);
        ActivityController<NewsActivity> screen = Robolectric.buildActivity(NewsActivity.class).setup();
        List<String> start = rows(screen);
        assertEquals(3, start.size());
        assertEquals(expected(), headings(start));

        // Every league day, so that the user's team has played all its league matches.
        MarketScreens.playUntil(context, "PLAYOFFS");
        // Coming back to the open screen shows the news of the days played meanwhile.
        List<String> shown = rows(screen.pause().resume());
        assertEquals(expected(), headings(shown));
        assertEquals(start, shown.subList(shown.size() - 3, shown.size()));

        // One result news per league match of the user's team (basket has no ties; the All-Star
        // games' news are typed as ties), each shown above with its stored title.
        int resultNews = 0;
        for (News news : stored()) {
            resultNews += news.getType().matches("MATCH_(WON|LOST)") ? 1 : 0;
        }
        League league = repositories.getRepositoryTeam().getUserTeam().getLeague();
        assertEquals(league.getGamesWon() + league.getGamesLost(), resultNews);

        // A news item shows the start of its body until tapped.
        RecyclerView list = (RecyclerView) screen.get().findViewById(R.id.recyclerViewList);
        TextView body = (TextView) list.getChildAt(0).findViewById(R.id.textViewNewsBody);
        assertEquals(3, body.getMaxLines());
        Screens.tap(list, 0);
        Screens.rows(list);
        body = (TextView) list.getChildAt(0).findViewById(R.id.textViewNewsBody);
        assertEquals(Integer.MAX_VALUE, body.getMaxLines());
    }

    private static List<String> rows(ActivityController<NewsActivity> screen) {
        return Screens.rows((RecyclerView) screen.get().findViewById(R.id.recyclerViewList));
    }

    /** Title and day of each row. */
    private static List<String> headings(List<String> rows) {
        List<String> headings = new ArrayList<>();
        for (String row : rows) {
            String[] cells = row.split(" \\| ");
            headings.add(cells[0] + " | " + cells[1]);
        }
        return headings;
    }

    /** The stored news of the days before the current one: newest day first, then newest saved first. */
    private List<String> expected() {
        int today = repositories.getRepositoryGameDay().getCurrent().getDay();
        List<News> earlier = new ArrayList<>();
        for (News news : stored()) {
            if (news.getDay() < today) {
                earlier.add(news);
            }
        }
        Collections.sort(earlier, new Comparator<News>() {
            @Override
            public int compare(News a, News b) {
                int byDay = Integer.compare(b.getDay(), a.getDay());
                return byDay != 0 ? byDay : Integer.compare(b.getId(), a.getId());
            }
        });
        List<String> headings = new ArrayList<>();
        for (News news : earlier) {
            headings.add(news.getTitle() + " | " + context.getString(R.string.gameDay) + " " + news.getDay());
        }
        assertTrue(headings.size() > 0);
        return headings;
    }

    private List<News> stored() {
        return NewsDataSourceImpl.toNewsList(new BlankDaoManager(context).getAll(new NewsDao()));
    }
}

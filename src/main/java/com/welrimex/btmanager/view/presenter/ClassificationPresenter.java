/*
 * Decides which standings tab to show and passes the view the matching classification data from
 * the action adapter. initialize first resolves the tab through loadCurrentTab, which may also
 * show or hide tabs. It then asks the view to render league, playoff or conference standings,
 * together with the tied-results flag. showPlayoffsRoundResult loads the playoff matches between
 * two teams and hands them to the view.
 */
package com.welrimex.btmanager.view.presenter;

import com.welrimex.btmanager.domain.actionAdapter.gameDay.GetGameDayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetClassificationActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.view.activity.ClassificationActivity;

import java.util.List;

public class ClassificationPresenter {

    /**
     * Tab ids come back through initialize; any other value selects no tab and renders nothing.
     */
    public static final int TAB_PLAYOFFS = 1;
    public static final int TAB_LEAGUE = 2;
    public static final int TAB_CONFERENCE_EAST = 3;
    public static final int TAB_CONFERENCE_WEST = 4;
    /**
     * Null until the first initialize; loadCurrentTab always assigns it before any comparison, so
     * the unboxing in those comparisons cannot fail.
     */
    private Integer currentTab = null;
    private final ClassificationView classificationView;
    private final GetClassificationActionAdapter getClassificationActionAdapter;
    private final GetGameDayActionAdapter getGameDayActionAdapter;

    public ClassificationPresenter(ClassificationView classificationView, ClassificationActivity classificationActivity) {
        this.classificationView = classificationView;
        this.getClassificationActionAdapter = new GetClassificationActionAdapter(classificationActivity);
        this.getGameDayActionAdapter = new GetGameDayActionAdapter(classificationActivity);
    }

    public void initialize(Integer tab) {
        this.loadCurrentTab(tab);
        // The East and West tabs reuse the league rendering, with standings filtered by conference
        // name.
        if (currentTab == TAB_LEAGUE) {
            this.classificationView.showClassificationLeague(getClassificationActionAdapter.getClassification(), this.getClassificationActionAdapter.allowTiedResults());

        } else if (currentTab == TAB_PLAYOFFS) {
            this.classificationView.showClassificationPlayoffs(getClassificationActionAdapter.getPlayoffs(), this.getClassificationActionAdapter.allowTiedResults());

        } else if (currentTab == TAB_CONFERENCE_EAST) {
            this.classificationView.showClassificationLeague(getClassificationActionAdapter.getClassificationByConference("EAST"), this.getClassificationActionAdapter.allowTiedResults());

        } else if (currentTab == TAB_CONFERENCE_WEST) {
            this.classificationView.showClassificationLeague(getClassificationActionAdapter.getClassificationByConference("WEST"), this.getClassificationActionAdapter.allowTiedResults());
        }
    }

    /**
     * With no tab given, the current game day's type picks the default. LEAGUE or ALL_STARS opens
     * the league tab, with the conference tabs shown and playoffs hidden; any other type opens
     * playoffs and hides both conference tabs. An explicit tab only changes the selection and
     * leaves tab visibility as it was.
     */
    private void loadCurrentTab(Integer tab) {
        if (tab == null) {
            GameDay currentGameDay = this.getGameDayActionAdapter.getCurrentGameDay();
            if ("LEAGUE".equals(currentGameDay.getType()) || "ALL_STARS".equals(currentGameDay.getType())) {
                currentTab = TAB_LEAGUE;
                this.classificationView.hidePlayoffsTab();
                this.classificationView.showEastTab();
                this.classificationView.showWestTab();

            } else {
                currentTab = TAB_PLAYOFFS;
                this.classificationView.showPlayoffsTab();
                this.classificationView.hideEastTab();
                this.classificationView.hideWestTab();
            }

        } else {
            currentTab = tab;
        }

        // Selection is updated for both a defaulted and an explicit tab.
        if (currentTab == TAB_LEAGUE) {
            this.classificationView.setLeagueTabSelected();

        } else if (currentTab == TAB_PLAYOFFS) {
            this.classificationView.setPlayoffsTabSelected();

        } else if (currentTab == TAB_CONFERENCE_EAST) {
            this.classificationView.setEastTabSelected();

        } else if (currentTab == TAB_CONFERENCE_WEST) {
            this.classificationView.setWestTabSelected();
        }
    }

    /**
     * The team names are passed on unchanged to find the playoff matches between those two teams.
     */
    public void showPlayoffsRoundResult(String teamLocal, String teamVisitor) {
        List<Match> matchList = this.getClassificationActionAdapter.getPlayoffMatches(teamLocal, teamVisitor);
        this.classificationView.showPlayoffsRoundResults(matchList);
    }


    /**
     * Implemented by the screen; every method is void, so the presenter only pushes state to the
     * view and never reads any back.
     */
    public interface ClassificationView {

        void setLeagueTabSelected();

        void setPlayoffsTabSelected();

        void setEastTabSelected();

        void setWestTabSelected();

        void showClassificationLeague(List<Classification> classificationList, boolean allowTiedResults);

        void showClassificationPlayoffs(List<Classification> classificationList, boolean allowTiedResults);

        void showPlayoffsRoundResults(List<Match> matchList);

        void showPlayoffsTab();

        void hidePlayoffsTab();

        void showEastTab();

        void hideEastTab();

        void showWestTab();

        void hideWestTab();
    }

}

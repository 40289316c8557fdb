/*
 * Drives the playoffs in two steps that share the teams' league records and the game's GM value.
 * On a calculate day, manageRounds reduces each conference classification to the teams still
 * alive, setting up playoff state for all teams the first time, when none are alive yet. It then
 * rewrites the placeholder participants of matches in the next fourteen days into real teams and
 * saves them in one batch. After each played playoff match, manageMatches adds the result to both
 * teams' series counters and checks whether the seven-game series is settled. A settled series
 * eliminates the loser, gives the winner the better seed, deletes the winner's remaining series
 * matches and returns news.
 */
package com.welrimex.btmanager.gameDomain.oldService.match.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.match.PlayoffsManagerService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMatchNewsService;
import com.welrimex.btmanager.gameDomain.oldService.team.GetClassificationService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Manage all operations related to the playoffs
 * Place the next round classifieds because the playoffs is a series of continuous rounds
 */
public class PlayoffsManagerServiceImpl implements PlayoffsManagerService {

    /**
     * Supplies the per-conference classifications that manageRounds filters; each classification's
     * team list is later replaced in place.
     */
    private final GetClassificationService getClassificationService;
    private final CreateMatchNewsService createMatchNewsService;

    /**
     * Gives access to game days, matches and conference text; matches are read, saved and deleted
     * through it.
     */
    private final AllRepositories allRepositories;

    public PlayoffsManagerServiceImpl(
            GetClassificationService getClassificationService,
            CreateMatchNewsService createMatchNewsService,
            AllRepositories allRepositories) {
        this.getClassificationService = getClassificationService;
        this.createMatchNewsService = createMatchNewsService;
        this.allRepositories = allRepositories;
    }

    @Override
    public void manageRounds(Game game, GameDay gameDay, List<Team> teamList) {
        // Only calculate days rebuild the bracket; any other subtype leaves every match untouched
        // and saves nothing.
        if ("PLAYOFFS_CALCULATE".equals(gameDay.getSubType())) {
            // Index 0 of this list is later treated as the East conference and index 1 as the
            // other, so the classification service must return them in that order.
            List<Classification> classificationList = filterByClassifieds(
                    game,
                    getClassificationService.getClassification(teamList));

            List<Match> saveMatchList = new ArrayList<>();
            // Scans the fourteen days after the current one; a day with no stored record comes
            // back with a null id rather than as null, and is skipped.
            for (int i = 1; i <= 14; i++) {
                GameDay tempGameDay = allRepositories.getRepositoryGameDay().getByDay(gameDay.getDay() + i);
                if (tempGameDay.getId() != null) {
                    List<Match> matchList = allRepositories.getMatchDataSource().getMatchesByGameDay(tempGameDay);
                    if (!matchList.isEmpty()) {
                        updateMatchesOfPlayoffRound(classificationList, matchList);
                        saveMatchList.addAll(matchList);
                    }
                }
            }
            // All resolved matches are written in one call after the scan, so an exception inside
            // the loop leaves none of them saved.
            allRepositories.getMatchDataSource().save(saveMatchList);
        }
    }

    /**
     * Remove the defeated teams of the league classification
     * @param game Game to update info about game in game object
     * @param classificationList List of classifications
     * @return List of classifications with only the classified teams
     */
    private List<Classification> filterByClassifieds(Game game, List<Classification> classificationList) {
        // Each classification's team list is replaced by its surviving teams, so the returned list
        // is the same object that was passed in, now mutated.
        for (Classification classification : classificationList) {
            List<Team> teamList = new ArrayList<>();
            findClassifiedTeams(teamList, classification);
            verifyNumOfClassifieds(game, teamList, classification);
            initPlayoffsValues(teamList);
            classification.setTeams(teamList);
        }

        return classificationList;
    }

    /**
     * Finds the teams classified for playoffs
     * @param teamList Teams classified
     * @param classification Classification in order by points
     */
    private void findClassifiedTeams(List<Team> teamList, Classification classification) {
        for (Team team : classification.getTeams()) {
            // Teams flagged as eliminated in an earlier round drop out; classification order is
            // kept until initPlayoffsValues sorts the list.
            if (!team.getLeague().getEliminatedOfPlayoffs()) {
                teamList.add(team);
            }
        }
    }

    /**
     * If no classified team was found, fills the list with the teams classified to playoffs
     * and initializes the playoffs values, positions and loyalty of every team of the classification
     * @param game Game to update info about game in game object
     * @param teamList List teams classifieds
     * @param classification Classification in order by points
     */
    private void verifyNumOfClassifieds(Game game, List<Team> teamList, Classification classification) {
        // An empty survivor list means the playoffs have not started, so every team is seeded now;
        // while any team survives, this block is skipped.
        if (teamList.isEmpty()) {
            int i = 1;
            for (Team team : classification.getTeams()) {
                // Qualified teams restart with zero rounds won and pass 2 to updateGmValue; the
                // rest are marked eliminated, get null playoff counters and pass 1.
                if (team.getLeague().getClassifiedToPlayoffs()) {
                    team.getLeague().setEliminatedOfPlayoffs(false);
                    team.getLeague().setPlayoffsRoundsWon(0);
                    teamList.add(team);

                    updateGmValue(game, team, 2);
                } else {
                    team.getLeague().setEliminatedOfPlayoffs(true);
                    team.getLeague().setPlayoffsRoundsWon(null);
                    team.getLeague().setPlayoffsGamesWon(null);
                    team.getLeague().setPlayoffsGamesTied(null);
                    team.getLeague().setPlayoffsPointsScored(null);

                    updateGmValue(game, team, 1);
                }
                // Seeds follow classification order for all teams, qualified or not: the first
                // team gets seed 1, the second seed 2, and so on, with relative and absolute
                // position starting equal.
                team.getLeague().setPlayoffsRelativePosition(i);
                team.getLeague().setPlayoffsPosition(i++);

                // Loyalty is reset here for qualified and non-qualified teams alike, with bounds
                // chosen by qualification.
                updateLoyaltyOfPlayersAtStartOfPlayoffs(team);
            }
        }
    }

    /**
     * Updates the GM value of the game when the team is the user's team
     */
    private void updateGmValue(Game game, Team team, int newGmValue) {
        // Only the user's team changes the game. For example, a current value of 2 and a new value
        // of 1 gives 1, a current 1 and a new 2 gives 3, and a new value of 3 gives 4 whatever the
        // current value.
        if (team.getUserTeam()) {
            if (newGmValue != 3
                && newGmValue <= game.getGmValue()) {

                game.setGmValue(newGmValue);
            } else {
                game.setGmValue(newGmValue + 1);
            }
        }
    }

    /**
     * Sorts the teams by playoffs relative position and resets their playoffs games won,
     * games tied and points scored
     * @param teamList List of teams
     */
    private void initPlayoffsValues(List<Team> teamList) {
        // After sorting, list index N-1 holds seed N, or the team that took that seed by beating
        // it, which is the index updateMatchesOfPlayoffRound reads. Series counters restart each
        // time this runs, so every round starts from zero.
        Collections.sort(teamList, new TeamOrderByPlayoffsRelativePosition());
        for (Team team : teamList) {
            team.getLeague().setPlayoffsGamesWon(0);
            team.getLeague().setPlayoffsGamesTied(0);
            team.getLeague().setPlayoffsPointsScored(0);
        }
    }

    /**
     * Update the teams assigned to a playoffs game
     * @param classificationList List of classifications where find the positions of the two teams
     * @param matchList Matches to update
     */
    private void updateMatchesOfPlayoffRound(List<Classification> classificationList, List<Match> matchList) {
        // Each match is expected to hold placeholder short names: one leading character naming the
        // conference, then a one-based seed. For example, the East short code followed by 3
        // resolves to the third team of classification index 0, and any other leading character
        // picks from index 1.
        for (Match match : matchList) {
            String eastConference = allRepositories.getTextDataSource().getConferenceShort("EAST");
            String localConference = match.getTeamLocalShortName().substring(0, 1);
            // Integer.valueOf throws NumberFormatException if the rest of the name is not a
            // number, and get throws if the seed exceeds the number of surviving teams.
            int localPosition = Integer.valueOf(match.getTeamLocalShortName().substring(1));
            String visitorConference = match.getTeamVisitorShortName().substring(0, 1);
            int visitorPosition = Integer.valueOf(match.getTeamVisitorShortName().substring(1));

            Team teamLocal;
            if (localConference.equals(eastConference)) {
                teamLocal = classificationList.get(0).getTeams().get(localPosition - 1);
            } else {
                teamLocal = classificationList.get(1).getTeams().get(localPosition - 1);
            }
            match.setTeamLocal(teamLocal);
            // The placeholder is overwritten with the real short name, so after this the match no
            // longer carries the seed.
            match.setTeamLocalShortName(teamLocal.getShortName());

            Team teamVisitor;
            if (visitorConference.equals(eastConference)) {
                teamVisitor = classificationList.get(0).getTeams().get(visitorPosition - 1);
            } else {
                teamVisitor = classificationList.get(1).getTeams().get(visitorPosition - 1);
            }
            match.setTeamVisitor(teamVisitor);
            match.setTeamVisitorShortName(teamVisitor.getShortName());

            // userTeamLocal is set only when the user's team plays; other matches keep their
            // stored value, which managePendingMatches tests for null.
            if (teamLocal.getUserTeam()) {
                match.setUserTeamLocal(true);
            } else if (teamVisitor.getUserTeam()) {
                match.setUserTeamLocal(false);
            }
        }
    }

    /**
     * Updates the playoffs games won, tied and points scored of the teams of a playoffs match
     * and classifies the winner of the round when it is decided, removing its pending matches
     * @param game Game to update info about game in game object
     * @param gameDay Game day to verify if was final game
     * @param match Match to update
     * @return News created for the match, empty if the game day is not of playoffs
     */
    @Override
    public List<News> manageMatches(Game game, GameDay gameDay, Match match) {
        List<News> newsList;
        // Non-playoff days get an immutable empty list, so callers cannot add to it.
        if (!"PLAYOFFS".equals(gameDay.getType())) {
            newsList = Collections.emptyList();
        } else {
            // A tie is credited to both teams, which is why managePendingMatches counts ties from
            // one side only.
            if (match.getResultFinalLocal() > match.getResultFinalVisitor()) {
                match.getTeamLocal().getLeague().setPlayoffsGamesWon(
                        match.getTeamLocal().getLeague().getPlayoffsGamesWon() + 1);
            } else if (match.getResultFinalLocal() < match.getResultFinalVisitor()) {
                match.getTeamVisitor().getLeague().setPlayoffsGamesWon(
                        match.getTeamVisitor().getLeague().getPlayoffsGamesWon() + 1);
            } else {
                match.getTeamLocal().getLeague().setPlayoffsGamesTied(
                        match.getTeamLocal().getLeague().getPlayoffsGamesTied() + 1);
                match.getTeamVisitor().getLeague().setPlayoffsGamesTied(
                        match.getTeamVisitor().getLeague().getPlayoffsGamesTied() + 1);
            }

            // Points scored accumulate over the whole series and decide it when all seven games
            // end level on wins.
            match.getTeamLocal().getLeague().setPlayoffsPointsScored(
                    match.getTeamLocal().getLeague().getPlayoffsPointsScored() + match.getResultFinalLocal());
            match.getTeamVisitor().getLeague().setPlayoffsPointsScored(
                    match.getTeamVisitor().getLeague().getPlayoffsPointsScored() + match.getResultFinalVisitor());

            newsList = managePendingMatches(game, gameDay, match);
        }
        return newsList;
    }

    /**
     * Played games are both teams' wins plus the local team's ties; each tie sits on both records,
     * so counting one side counts it once.
     */
    private List<News> managePendingMatches(Game game, GameDay gameDay, Match match) {
        int totalLocal = match.getTeamLocal().getLeague().getPlayoffsGamesWon();
        int totalVisitor = match.getTeamVisitor().getLeague().getPlayoffsGamesWon();
        int totalGamesPlayed = totalLocal
                + totalVisitor
                + match.getTeamLocal().getLeague().getPlayoffsGamesTied();
        int pendingGames = 7 - totalGamesPlayed;
        List<News> newsList = new ArrayList<>();

        // In the world final, a result news item is added for a match whose userTeamLocal was
        // never set, ahead of any series-decision news.
        if ("PLAYOFFS_WORLD_FINAL".equals(gameDay.getSubType())
                && match.getUserTeamLocal() == null) {
            newsList.add(createMatchNewsService.createResultNews(match));
        }

        // The leader wins early only when even winning every pending game would not let the
        // trailer catch up. For example, 4 wins to 2 with no ties leaves 1 pending game, and 4 > 2
        // + 1 ends the series for the local team.
        if (totalLocal > (totalVisitor + pendingGames)) {
            newsList.add(removePendingMatchesAndClassifiedTheWinner(
                    game, match.getGameDay(), match.getTeamLocal(), match.getTeamVisitor()));
        } else if (totalVisitor > (totalLocal + pendingGames)) {
            newsList.add(removePendingMatchesAndClassifiedTheWinner(
                    game, match.getGameDay(), match.getTeamVisitor(), match.getTeamLocal()));
        } else if (pendingGames == 0) {
            // With no games left and wins level, points decide, and equal points favour the local
            // team. For example, 3 wins each plus 1 tie leaves 0 pending games.
            if (match.getTeamLocal().getLeague().getPlayoffsPointsScored()
                    >= match.getTeamVisitor().getLeague().getPlayoffsPointsScored()) {
                newsList.add(removePendingMatchesAndClassifiedTheWinner(
                        game, match.getGameDay(), match.getTeamLocal(), match.getTeamVisitor()));
            } else {
                newsList.add(removePendingMatchesAndClassifiedTheWinner(
                        game, match.getGameDay(), match.getTeamVisitor(), match.getTeamLocal()));
            }
        }

        return newsList;
    }

    private News removePendingMatchesAndClassifiedTheWinner(
            Game game,
            GameDay currentGameDay,
            Team teamWinner,
            Team teamEliminated) {

        // Each call ends one series: the loser is flagged so that findClassifiedTeams drops it on
        // the next calculate day, and the winner's round count grows by one.
        teamEliminated.getLeague().setEliminatedOfPlayoffs(true);
        teamWinner.getLeague().setPlayoffsRoundsWon(teamWinner.getLeague().getPlayoffsRoundsWon() + 1);

        // A lower number is a better seed, and a winner that beat a better seed takes that seed's
        // number. For example, seed 8 beating seed 1 becomes seed 1 and lands in its slot after
        // the next sort.
        if (teamWinner.getLeague().getPlayoffsRelativePosition()
                > teamEliminated.getLeague().getPlayoffsRelativePosition()) {

            teamWinner.getLeague().setPlayoffsRelativePosition(teamEliminated.getLeague().getPlayoffsRelativePosition());
        }
        // The winner is used as the lookup key for the remaining series matches, which are deleted
        // before the news is built.
        removePendingMatches(currentGameDay, teamWinner);

        News news;
        if ("PLAYOFFS_WORLD_FINAL".equals(currentGameDay.getSubType())) {
            // Passing 3 for both finalists sets the user's GM value to 4 when the user's team is
            // in the final, and only the finalists receive end-of-playoffs loyalty.
            updateGmValue(game, teamWinner, 3);
            updateGmValue(game, teamEliminated, 3);
            updateLoyaltyOfPlayersAtEndOfPlayoffs(teamWinner);
            updateLoyaltyOfPlayersAtEndOfPlayoffs(teamEliminated);

            news = createMatchNewsService.createWordFinalWinnerNews(currentGameDay, teamWinner);
        } else {
            news = createMatchNewsService.createPlayoffsResultNews(
                    currentGameDay, teamWinner, teamEliminated);
        }

        return news;
    }

    private void removePendingMatches(GameDay currentGameDay, Team teamWinner) {
        int currentDay = currentGameDay.getDay();
        List<Match> deleteMatchList = new ArrayList<>();
        // Checks the days from currentDay+1 through currentDay+6; a missing match or one without
        // an id is skipped, and all found matches are deleted in one call.
        for (int day = currentDay + 1; day < currentDay + 7; day++) {
            Match match = allRepositories.getMatchDataSource().getMatchByGameDayAndTeam(day, teamWinner);
            if (match != null && match.getId() != null) {
                deleteMatchList.add(match);
            }
        }
        allRepositories.getMatchDataSource().delete(deleteMatchList);
    }

    /**
     * Each player's value comes from BlankUtils.getRandomValue, with bounds 2 and 5 for a
     * qualified team and 1 and 4 otherwise.
     */
    private void updateLoyaltyOfPlayersAtStartOfPlayoffs(Team team) {
        for (Player player : team.getLeaguePlayers()) {
            if (team.getLeague().getClassifiedToPlayoffs()) {
                player.setLoyalty(BlankUtils.getRandomValue(2, 5));
            } else {
                player.setLoyalty(BlankUtils.getRandomValue(1, 4));
            }
        }
    }

    /**
     * Called only for the two world finalists; each player gets a value from
     * BlankUtils.getRandomValue with bounds 3 and 5.
     */
    private void updateLoyaltyOfPlayersAtEndOfPlayoffs(Team team) {
        for (Player player : team.getLeaguePlayers()) {
            player.setLoyalty(BlankUtils.getRandomValue(3, 5));
        }
    }

    /**
     * Orders teams ascending by playoffs relative position, so the best seed comes first; a team
     * whose relative position is null makes the sort throw.
     */
    private class TeamOrderByPlayoffsRelativePosition implements Comparator<Team> {
        @Override
        public int compare(Team t1, Team t2) {
            return t1.getLeague().getPlayoffsRelativePosition().compareTo(t2.getLeague().getPlayoffsRelativePosition());
        }
    }
}

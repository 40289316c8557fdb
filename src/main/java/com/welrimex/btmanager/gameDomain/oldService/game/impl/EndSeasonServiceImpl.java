/*
 * Handles the turn between seasons, driven by the previous game day. After the "DRAFT_ROUND_2"
 * sub-type it only produces the free-agency last-day news. After "FREE_AGENCY" it starts a new
 * season: it advances the counters, wipes per-season records, gives every draft pick back to its
 * owner, resets standings, creates the new season's game days, keeps the free-agent pool between
 * 50 and about 90 players, ages the draft classes and tops up draft players for "LEAGUE" teams.
 * The final-season news is then returned.
 */
package com.welrimex.btmanager.gameDomain.oldService.game.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.oldService.game.EndSeasonService;
import com.welrimex.btmanager.gameDomain.oldService.gameDay.SaveInitialGameDaysService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.oldService.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.player.SaveInitialPlayersService;
import com.welrimex.btmanager.gameDomain.oldService.team.FindNecessaryPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * service implementation to notify game is over
 */
public class EndSeasonServiceImpl implements EndSeasonService {

    private final AllRepositories allRepositories;
    private final SaveInitialGameDaysService saveInitialGameDaysService;
    private final SaveInitialPlayersService saveInitialPlayersService;
    private final CreateFinalLeagueNewsService createFinalLeagueNewsService;
    private final InitPlayerService initPlayerService;
    private final FindNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService;
    /**
     * constructor
     * @param allRepositories allRepositories
     * @param saveInitialGameDaysService saveInitialGameDaysService
     * @param saveInitialPlayersService saveInitialPlayersService
     * @param createFinalLeagueNewsService createFinalLeagueNewsService
     * @param initPlayerService initPlayerService
     * @param findNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService
     */
    public EndSeasonServiceImpl(AllRepositories allRepositories, SaveInitialGameDaysService saveInitialGameDaysService,
        SaveInitialPlayersService saveInitialPlayersService, CreateFinalLeagueNewsService createFinalLeagueNewsService,
            InitPlayerService initPlayerService, FindNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService) {
        this.allRepositories = allRepositories;
        this.saveInitialGameDaysService = saveInitialGameDaysService;
        this.saveInitialPlayersService = saveInitialPlayersService;
        this.createFinalLeagueNewsService = createFinalLeagueNewsService;
        this.initPlayerService = initPlayerService;
        this.findNecessaryPlayersPositionInTeamService = findNecessaryPlayersPositionInTeamService;
    }

    /**
     * The sub-type check comes first, so a "DRAFT_ROUND_2" day never starts a new season whatever
     * its type. Any other previous day returns no news and changes nothing.
     */
    @Override
    public List<News> endSeason(Game game, GameDay previousGameDay, List<Team> teamList, List<Player> playerList) {
        List<News> newsList;
        if ("DRAFT_ROUND_2".equals(previousGameDay.getSubType())) {
            newsList = createLastDayNews(previousGameDay);
        }
        else {
            if ("FREE_AGENCY".equals(previousGameDay.getType())) {
                game.setCurrentSeason(game.getCurrentSeason() + 1);
                game.setCurrentDay(0);

                // Game days, matches, results, news and offers are cleared before new game days
                // are created further down.
                allRepositories.getRepositoryGameDay().deleteAll();
                allRepositories.getMatchDataSource().deleteAll();
                allRepositories.getMatchResultDataSource().deleteAll();
                allRepositories.getNewsDataSource().deleteAll();
                allRepositories.getOfferDataSource().deleteAll();
                // With a null round, each pick the repository returns is handed back to its owning
                // team, which also marks it unused for the next draft.
                List<DraftRound> draftRoundList = allRepositories.getRepositoryDraftRound().getDraftRoundsByRound(null);
                for (DraftRound draftRound : draftRoundList) {
                    draftRound.setTeamUser(draftRound.getTeamOwner());
                }
                allRepositories.getRepositoryDraftRound().save(draftRoundList);

                // Regular-season counters go to zero, playoff fields go to null, and every team
                // starts marked as eliminated from the playoffs.
                for (Team team : teamList) {
                    League league = team.getLeague();
                    league.setGamesWon(0);
                    league.setGamesTied(0);
                    league.setGamesLost(0);
                    league.setPointsAllowed(0);
                    league.setPointsScored(0);
                    league.setPlayoffsPosition(null);
                    league.setPlayoffsRelativePosition(null);
                    league.setPlayoffsRoundsWon(null);
                    league.setPlayoffsGamesWon(null);
                    league.setPlayoffsGamesTied(null);
                    league.setPlayoffsPointsScored(null);
                    league.setEliminatedOfPlayoffs(true);
                }
                saveInitialGameDaysService.saveInitialGameDays(game);
                deleteWorstPlayers(playerList);
                decreaseDraftClassOfDraftPlayers();
                // Only teams whose type is "LEAGUE" are passed, selected by getLeagueTeams.
                saveInitialPlayersService.completeDraftPlayers(game, getLeagueTeams(teamList));
                News news = createFinalLeagueNewsService.createFinalNews(game);
                newsList = Arrays.asList(news);
            } else {
                newsList = Collections.emptyList();
            }
        }
        return newsList;
    }

    private List<News> createLastDayNews(GameDay gameDay) {
        return Arrays.asList(createFinalLeagueNewsService.createFreeAgencyLastDayNews(gameDay));
    }

    private List<Team> getLeagueTeams(List<Team> teamList) {
        List<Team> leagueTeams = new ArrayList<>();
        for (Team team : teamList) {
            if ("LEAGUE".equals(team.getType())) {
                leagueTeams.add(team);
            }
        }
        return leagueTeams;
    }

    /**
     * Free agents are league players without a team. Fewer than 50 are topped up with new players,
     * and more than 90 are trimmed towards 90, starting with the weakest.
     */
    private void deleteWorstPlayers(List<Player> playerList) {
        List<Player> playersWithoutTeam = new ArrayList<>();
        for (Player player : playerList) {
            if (player.getLeaguePlayer() && player.getTeam() == null) {
                playersWithoutTeam.add(player);
            }
        }
        if (playersWithoutTeam.size() < 50) {
            fillFreeAgencyWithNewPlayers(playersWithoutTeam);
        }
        // Uses the count taken before any top-up, which can only happen when the count was below
        // 50.
        if (playersWithoutTeam.size() > 90) {
            List<Player> playersToRemove = new ArrayList<>();
            // Sorted worst first. Example with 110 free agents: 20 are removed. Indices 0 to 5 go
            // consecutively, then 6, 8, 10 up to 32.
            Collections.sort(playersWithoutTeam, new PlayerComparator());
            int numOfPlayersToRemove = playersWithoutTeam.size() - 90;
            int extraIncrement = 0;
            //remove the first quarter consecutively, then spread the rest with growing gaps
            for (int i=0; i<numOfPlayersToRemove; i++) {
                int pos = i;
                if (i > numOfPlayersToRemove/4) {
                    pos = i + extraIncrement;
                    extraIncrement++;
                }
                // When the growing gaps push the index past the end of the list, that removal is
                // dropped. In that case fewer than size minus 90 players are removed, for example
                // with 200 free agents.
                if (pos < playersWithoutTeam.size())
                    playersToRemove.add(playersWithoutTeam.get(pos));
            }
            // Statistics are deleted player by player before the players themselves are deleted.
            for (Player player : playersToRemove) {
                allRepositories.getStatisticsDataSource().deletePlayerStatistics(player);
            }
            allRepositories.getRepositoryPlayer().delete(playersToRemove);
            // Removes them from the caller's list too, so later steps do not see deleted players.
            playerList.removeAll(playersToRemove);
        }
    }

    /**
     * Creates 50 minus the current count of new players, for example 8 when there are 42 free
     * agents. The count stays fixed during the loop because the passed list is not extended.
     */
    private void fillFreeAgencyWithNewPlayers(List<Player> freeAgencyList) {
        List<Player> newPlayerList = new ArrayList<>();
        for (int i=0; i<50-freeAgencyList.size(); i++) {
            Player player = new Player();
            // Age is 18 plus BlankUtils.getRandomValue(0, 2).
            player.setAge(BlankUtils.getRandomValue(0, 2) + 18);
            // The first position comes from findLessPosition over the existing free agents only;
            // the new players are not part of that list.
            player.setPositionFirst(findNecessaryPlayersPositionInTeamService.findLessPosition(freeAgencyList));
            initPlayerService.initPlayer(player);
            newPlayerList.add(player);
        }
        allRepositories.getRepositoryPlayer().save(newPlayerList);
    }

    private void decreaseDraftClassOfDraftPlayers() {
        List<Player> playerList = allRepositories.getRepositoryPlayer().getAllDraftPlayers();
        List<Player> draftPlayers = new ArrayList<>();
        for (Player player : playerList) {
            // Only draft players that are not yet league players and whose draft class is above
            // zero are decremented and saved, so the class never goes below zero here.
            if (!player.getLeaguePlayer() && player.getDraftClass() > 0) {
                player.setDraftClass(player.getDraftClass()-1);
                draftPlayers.add(player);
            }
        }
        allRepositories.getRepositoryPlayer().save(draftPlayers);
    }

    /**
     * Orders players by ascending skills average, so the weakest come first.
     */
    private class PlayerComparator implements Comparator<Player> {
        @Override
        public int compare(Player p1, Player p2) {
            // A null on either side counts as equal.
            return p1 != null && p2 != null ? p1.getSkillsAverage().compareTo(p2.getSkillsAverage()) : 0;
        }
    }
}

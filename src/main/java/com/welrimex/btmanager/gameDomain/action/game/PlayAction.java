/*
 * Simulates a run of game days. Players, draft rounds and teams are loaded into memory once, and
 * team rosters and picks are attached to the league teams. Each day then fetches its matches,
 * plays them with lineups and tactics, and runs the season services in a fixed order against the
 * same shared lists, collecting news as it goes. Match results are saved after each day. Game,
 * teams, players, matches and news are saved once, when the loop ends. The lists are filled per
 * call and never cleared, so each instance should serve a single playDays call.
 */
package com.welrimex.btmanager.gameDomain.action.game;

import com.welrimex.btmanager.gameDomain.infrastructure.PublishProgress;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.SelectDraftRoundPlayersService;
import com.welrimex.btmanager.gameDomain.oldService.game.EndSeasonService;
import com.welrimex.btmanager.gameDomain.oldService.market.FreeAgencyService;
import com.welrimex.btmanager.gameDomain.oldService.match.InitMatchResultService;
import com.welrimex.btmanager.gameDomain.oldService.match.PlayMatchService;
import com.welrimex.btmanager.gameDomain.oldService.match.PlayoffsManagerService;
import com.welrimex.btmanager.gameDomain.oldService.match.UpdateLeagueByGameDayService;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.oldService.player.EndLeagueService;
import com.welrimex.btmanager.gameDomain.oldService.player.EvolutionPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.player.UpdatePlayersByGameDayService;
import com.welrimex.btmanager.gameDomain.oldService.team.AllStarService;
import com.welrimex.btmanager.gameDomain.oldService.team.LineupService;
import com.welrimex.btmanager.gameDomain.oldService.team.RenewPlayersService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.oldService.trade.OtherTradeService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class PlayAction {

    /**
     * This is loaded at the start of playDays. Its current day is the loop cursor, and it is saved
     * at the end.
     */
    private Game game;
    private List<Team> teamList;
    /**
     * Players of every team are held here. Team rosters are built from these same objects, so
     * changes made through either path are visible in both.
     */
    private List<Player> playerList = new ArrayList<>();
    private List<DraftRound> draftRoundList = new ArrayList<>();
    private List<Match> matchList = new ArrayList<>();
    private List<News> newsList = new ArrayList<>();
    /**
     * Once this is set true it stays true for this instance. After the user's lineup is found
     * invalid once, the user team gets an automatic lineup in every later match of the run.
     */
    private boolean userTeamAutoLineup = false;

    private final AllRepositories allRepositories;
    private final PlayMatchService playMatchService;
    private final LineupService lineupService;
    private final CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService;
    private final InitMatchResultService initMatchResultService;
    private final TacticService tacticService;
    private final UpdatePlayersByGameDayService updatePlayersByGameDayService;
    private final UpdateLeagueByGameDayService updateLeagueByGameDayService;
    private final PlayoffsManagerService playoffsManagerService;
    private final EvolutionPlayerService evolutionPlayerService;
    private final EndLeagueService endLeagueService;
    private final RenewPlayersService renewPlayersService;
    private final SelectDraftRoundPlayersService selectDraftRoundPlayersService;
    private final FreeAgencyService freeAgencyService;
    private final EndSeasonService endSeasonService;
    private final AllStarService allStarService;
    private final OtherTradeService otherTradeService;

    public PlayAction(AllRepositories allRepositories,
                      PlayMatchService playMatchService,
                      LineupService lineupService,
                      CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService,
                      InitMatchResultService initMatchResultService,
                      TacticService tacticService,
                      UpdatePlayersByGameDayService updatePlayersByGameDayService,
                      UpdateLeagueByGameDayService updateLeagueByGameDayService,
                      PlayoffsManagerService playoffsManagerService,
                      EvolutionPlayerService evolutionPlayerService,
                      EndLeagueService endLeagueService,
                      RenewPlayersService renewPlayersService,
                      SelectDraftRoundPlayersService selectDraftRoundPlayersService,
                      FreeAgencyService freeAgencyService,
                      EndSeasonService endSeasonService,
                      AllStarService allStarService,
                      OtherTradeService otherTradeService) {
        this.allRepositories = allRepositories;
        this.playMatchService = playMatchService;
        this.lineupService = lineupService;
        this.calculatePlayerSimulationValuesService = calculatePlayerSimulationValuesService;
        this.initMatchResultService = initMatchResultService;
        this.tacticService = tacticService;
        this.updatePlayersByGameDayService = updatePlayersByGameDayService;
        this.updateLeagueByGameDayService = updateLeagueByGameDayService;
        this.playoffsManagerService = playoffsManagerService;
        this.evolutionPlayerService = evolutionPlayerService;
        this.endLeagueService = endLeagueService;
        this.renewPlayersService = renewPlayersService;
        this.selectDraftRoundPlayersService = selectDraftRoundPlayersService;
        this.freeAgencyService = freeAgencyService;
        this.endSeasonService = endSeasonService;
        this.allStarService = allStarService;
        this.otherTradeService = otherTradeService;
    }

    /**
     * Plays at most numOfDays days. For example, starting at day 10 with numOfDays 3 plays days
     * 10, 11 and 12 and leaves the game at day 13. The loop stops earlier after a day that allows
     * only one day to be played, or before a playoff or all-star stop day that is not the first
     * day of this call.
     */
    public void playDays(int numOfDays, PublishProgress publishProgress) {
        game = allRepositories.getRepositoryGame().getCurrent();

        loadTeamAndPlayersAndDraftRounds();

        int initialDayPlayed = game.getCurrentDay();
        int finalDayPlayed = game.getCurrentDay() + numOfDays;

        while (game.getCurrentDay() < finalDayPlayed) {

            GameDay gameDay = allRepositories.getRepositoryGameDay().getByDay(game.getCurrentDay());

            // The first day of the call is never skipped. A later stop day is left unplayed and
            // the current day stays on it, so the next call begins there.
            if (initialDayPlayed != game.getCurrentDay() && gameDay.stopInPlayoffsAndAllStars()) {
                break;
            }

            // The matches are attached to the game day before playing, because playMatches
            // iterates gameDay.getMatches().
            gameDay.setMatches(allRepositories.getMatchDataSource().getMatchesByGameDay(gameDay));

            // These are the same match objects that get played, so their results are in place when
            // saveData writes matchList.
            matchList.addAll(gameDay.getMatches());

            playMatches(gameDay, publishProgress);

            // The daily services run after all the day's matches and in this fixed order. Each one
            // reads and changes the shared team and player lists, and the news they return is
            // collected.
            playoffsManagerService.manageRounds(game, gameDay, teamList);
            newsList.addAll(endLeagueService.endLeague(game, gameDay, teamList, playerList));
            renewPlayersService.renewPlayers(gameDay, teamList);
            selectDraftRoundPlayersService.endSelectDraftRoundPlayers(game, gameDay, teamList);
            newsList.addAll(selectDraftRoundPlayersService.startSelectDraftRoundPlayers(gameDay, teamList));
            freeAgencyService.doRoundOffers(gameDay, playerList);
            newsList.addAll(otherTradeService.doRoundOfWaives(gameDay, teamList, playerList));
            newsList.addAll(evolutionPlayerService.evolveAllPlayers(game, gameDay, teamList, playerList));
            newsList.addAll(endSeasonService.endSeason(game, gameDay, teamList, playerList));

            // Match results are built from the updated players and saved right away, once per day.
            // Everything else waits for saveData.
            List<MatchResult> matchResultList = updatePlayersByGameDayService.updatePlayers(playerList);
            allRepositories.getMatchResultDataSource().save(matchResultList);

            // The day advances before the single-day check, so a day that stops the run still
            // counts as played.
            game.setCurrentDay(game.getCurrentDay() + 1);

            if (gameDay.playOnlyOneDay()) {
                break;
            }
        }

        // This also runs when the loop stops early, so all work done so far is saved.
        saveData();
    }

    /**
     * Players are fetched with null as the team argument. Only teams of type LEAGUE get a roster
     * and picks attached.
     */
    private void loadTeamAndPlayersAndDraftRounds() {
        playerList.addAll(allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(null));

        draftRoundList.addAll(allRepositories.getRepositoryDraftRound().getAllDraftRounds());

        teamList = allRepositories.getRepositoryTeam().getAll();

        for (Team team : teamList) {
            if ("LEAGUE".equals(team.getType())) {
                team.setLeaguePlayers(getPlayersOfTeam(team));
                team.setDraftRounds(getDraftRoundsOfTeam(team));
            }
        }
    }

    /**
     * Keeps picks whose user team has this team's id. A null team, a null id or a pick without a
     * user team contributes nothing.
     */
    private List<DraftRound> getDraftRoundsOfTeam(Team team) {
        List<DraftRound> teamDraftRoundList = new ArrayList<>();

        if (team != null && team.getId() != null) {
            for (DraftRound draftRound : draftRoundList) {
                if (draftRound.getTeamUser() != null && draftRound.getTeamUser().getId().intValue() == team.getId().intValue()) {
                    teamDraftRoundList.add(draftRound);
                }
            }
        }

        return teamDraftRoundList;
    }

    /**
     * There is no null check on the team id here, so a team with a null id fails on intValue.
     * Players without a team are skipped.
     */
    private List<Player> getPlayersOfTeam(Team team) {
        List<Player> teamPlayerList = new ArrayList<>();

        for (Player player : playerList) {
            if (player.getTeam() != null && player.getTeam().getId().intValue() == team.getId().intValue()) {
                teamPlayerList.add(player);
            }
        }

        return teamPlayerList;
    }

    /**
     * On the two all-star subtypes, the special player groups are loaded before any match is
     * played.
     */
    private void playMatches(GameDay gameDay, PublishProgress publishProgress) {
        if (GameDay.SUB_TYPE_ALL_STARS_1.equals(gameDay.getSubType())) {
            allStarService.loadPlayersOfRookiesVsSophomore(teamList, playerList);
        } else if (GameDay.SUB_TYPE_ALL_STARS_2.equals(gameDay.getSubType())) {
            allStarService.loadPlayersOfEastVsWest(teamList, playerList);
        }

        for (Match match : gameDay.getMatches()) {

            match.setGameDay(gameDay);

            // The match's team is swapped for the equal team from teamList, which carries the
            // roster and picks loaded earlier. If indexOf finds no equal team it returns -1, and
            // get throws.
            Team teamLocal = teamList.get(teamList.indexOf(match.getTeamLocal()));
            Team teamVisitor = teamList.get(teamList.indexOf(match.getTeamVisitor()));

            // The local flag is used only by calculateMatchPositionOfPlayers.
            loadTeamData(teamLocal, true);
            loadTeamData(teamVisitor, false);

            match.setTeamLocal(teamLocal);
            match.setTeamVisitor(teamVisitor);

            // Match results for the lineup players must exist before minutes are calculated and
            // the match is played.
            initPlayerData(match, teamLocal, teamVisitor);
            tacticService.calculateMinutesOfPlayers(teamLocal);
            tacticService.calculateMinutesOfPlayers(teamVisitor);

            List<News> currentMatchNews = playMatchService.playMatch(game, match);

            // This runs after playMatch, so final scores are available for the win, loss or tie
            // count.
            publishProgress(gameDay, publishProgress, match);

            newsList.addAll(currentMatchNews);

            updateLeagueByGameDayService.updateLeague(match);
            // Playoff handling for the match comes after the league is updated with that match.
            newsList.addAll(playoffsManagerService.manageMatches(game, gameDay, match));
        }
    }

    /**
     * Publishes only matches that involve the user, or every match on the world-final day. A win
     * counts from the user's side: as local, 100-95 is a win. As visitor, 100-95 is a loss, and
     * equal scores are a tie. A world-final match without the user is published with no count.
     */
    private void publishProgress(GameDay gameDay, PublishProgress publishProgress, Match match) {
        if (match.getUserTeamLocal() != null || GameDay.SUB_TYPE_PLAYOFFS_WORLD_FINAL.equals(gameDay.getSubType())) {
            if (match.getUserTeamLocal() != null) {
                if (match.getUserTeamLocal() && match.getResultFinalLocal() > match.getResultFinalVisitor()) {
                    publishProgress.addGamesWon();
                } else if (!match.getUserTeamLocal() && match.getResultFinalLocal() < match.getResultFinalVisitor()) {
                    publishProgress.addGamesWon();
                } else if (match.getUserTeamLocal() && match.getResultFinalLocal() < match.getResultFinalVisitor()) {
                    publishProgress.addGamesLost();
                } else if (!match.getUserTeamLocal() && match.getResultFinalLocal() > match.getResultFinalVisitor()) {
                    publishProgress.addGamesLost();
                } else {
                    publishProgress.addGamesTied();
                }
            }

            publishProgress.addMatch(match);
            publishProgress.publish();
        }
    }

    private void loadTeamData(Team team, boolean localTeam) {
        // Teams other than the user's always get an automatic lineup.
        boolean shouldDoAutoLineup = true;

        if (team.getUserTeam()) {
            // Only the user team's lineup is validated. An invalid result forces automatic lineups
            // for the rest of the run.
            if (!lineupService.isValid(team)) {
                userTeamAutoLineup = true;
            }
        }

        if (team.getUserTeam()) {
            shouldDoAutoLineup = false;
        }

        if (shouldDoAutoLineup || userTeamAutoLineup) {
            lineupService.auto(team);
        } else {
            // Only the user team's own lineup reaches this branch, while it is still valid.
            calculatePlayerSimulationValuesService.calculateLineupValues(team);
        }

        // Match positions are calculated for every team, whichever lineup branch ran.
        calculatePlayerSimulationValuesService.calculateMatchPositionOfPlayers(team, localTeam);
    }

    /**
     * Null lineup slots are skipped. Each player's own team reference is given the same user-team
     * flag as the match team.
     */
    private void initPlayerData(Match match, Team teamLocal, Team teamVisitor) {
        for (Player player : teamLocal.getLineup().getPlayers()) {
            if (player != null) {
                initMatchResultService.initMatchResult(match, player, true);
                player.getTeam().setUserTeam(teamLocal.getUserTeam());
            }
        }

        for (Player player : teamVisitor.getLineup().getPlayers()) {
            if (player != null) {
                initMatchResultService.initMatchResult(match, player, false);
                player.getTeam().setUserTeam(teamVisitor.getUserTeam());
            }
        }
    }

    /**
     * Writes the in-memory state once, in this order: the game with its new current day, then
     * teams, players, the matches played and the news collected.
     */
    private void saveData() {
        allRepositories.getRepositoryGame().save(game);
        allRepositories.getRepositoryTeam().save(teamList);
        allRepositories.getRepositoryPlayer().save(playerList);
        allRepositories.getMatchDataSource().save(matchList);
        allRepositories.getNewsDataSource().save(newsList);
    }

}

/*
 * Seeds a game's players in a fixed order: it builds players from the JSON input (unless the game
 * mode is self-generated) and fills team rosters up to a target size. It then releases league
 * players from rosters longer than the tactic maximum, tops up the free-agent pool, and fills the
 * draft pool. saveInitialPlayers loads the league teams and current game into fields that the
 * private steps read, so those steps are only valid after that call. completeDraftPlayers is
 * public and works from the game and teams it is given. Every generated player comes from
 * createPlayerAndAddToList, which picks one of three candidates by PlayerComparator ranking.
 */
package com.welrimex.btmanager.gameDomain.oldService.player.impl;

import com.welrimex.btmanager.gameDomain.action.game.json.PlayerJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.Achievements;
import com.welrimex.btmanager.gameDomain.model.base.Skills;
import com.welrimex.btmanager.gameDomain.oldService.legend.GetLegendService;
import com.welrimex.btmanager.gameDomain.oldService.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.player.SaveInitialPlayersService;
import com.welrimex.btmanager.gameDomain.oldService.team.FindNecessaryPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.oldService.team.InitTeamValuesService;
import com.welrimex.btmanager.gameDomain.oldService.team.NumOfPlayersInDraftService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SaveInitialPlayersServiceImpl implements SaveInitialPlayersService {

    /**
     * Indexes into the sorted trio of candidates in createPlayerAndAddToList: 0 keeps the
     * top-ranked candidate, 1 the middle one.
     */
    private static final int BEST_PLAYER = 0;
    private static final int MIDDLE_PLAYER = 1;

    /**
     * Values for Player.setLeaguePlayer: true marks a league player, false a draft player.
     */
    private static final boolean LEAGUE_PLAYER = true;
    private static final boolean DRAFT_PLAYER = false;
    /**
     * A null team marks a player who belongs to no team.
     */
    private static final Team WITHOUT_TEAM = null;

    private final FindNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService;
    private final InitPlayerService initPlayerService;
    private final InitTeamValuesService initTeamValuesService;
    private final TacticService tacticService;
    private final GetLegendService getLegendService;
    private final NumOfPlayersInDraftService numOfPlayersInDraftService;

    /**
     * Ranks players best first; shared by every createPlayerAndAddToList call.
     */
    private PlayerComparator playerComparator = new PlayerComparator();

    private final AllRepositories allRepositories;

    /**
     * Set at the start of each saveInitialPlayers call and read by the private steps below.
     */
    private List<Team> leagueTeams;
    private Game currentGame;

    public SaveInitialPlayersServiceImpl(FindNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService,
                                         InitPlayerService initPlayerService,
                                         InitTeamValuesService initTeamValuesService,
                                         TacticService tacticService,
                                         GetLegendService getLegendService,
                                         NumOfPlayersInDraftService numOfPlayersInDraftService,
                                         AllRepositories allRepositories) {
        this.findNecessaryPlayersPositionInTeamService = findNecessaryPlayersPositionInTeamService;
        this.initPlayerService = initPlayerService;
        this.initTeamValuesService = initTeamValuesService;
        this.tacticService = tacticService;
        this.getLegendService = getLegendService;
        this.numOfPlayersInDraftService = numOfPlayersInDraftService;
        this.allRepositories = allRepositories;
    }

    @Override
    public void saveInitialPlayers(List<PlayerJson> playerJsonList) throws AppDomainException {
        leagueTeams = allRepositories.getRepositoryTeam().getTypeLeague();
        currentGame = allRepositories.getRepositoryGame().getCurrent();

        // Each step queries the players saved by the steps before it, so this order must be kept.
        createPlayers(playerJsonList);
        completePlayersInTeams();
        completeFreeAgency();

        completeDraftPlayers(currentGame, leagueTeams);
    }

    private void createPlayers(List<PlayerJson> playerJsonList) throws AppDomainException {
        // In self-generated mode no JSON player is created, and the later steps generate every
        // player.
        if (!Game.GAME_MODE_SELF_GENERATED_PLAYERS.equals(currentGame.getGameMode())) {
            List<Player> playersToSave = new ArrayList<>();
            for (PlayerJson playerJson : playerJsonList) {
                Player player = new Player();
                player.setName(playerJson.getName());
                player.setAge(playerJson.getAge());
                player.setDraftClass(playerJson.getDraftClass());
                player.setLeaguePlayer(playerJson.getLeaguePlayer());
                player.setPositionFirst(playerJson.getPositionFirst());
                player.setPositionSecond(playerJson.getPositionSecond());
                player.setPotential(playerJson.getPotential());
                player.setSalary(playerJson.getSalary());
                player.setYearsInLeague(playerJson.getYearsInLeague());
                player.setYearsContract(playerJson.getYearsContract());
                Achievements achievements = new Achievements();
                achievements.setAllStars(playerJson.getAchievementAllStars());
                achievements.setMvps(playerJson.getAchievementMVPs());
                achievements.setRings(playerJson.getAchievementRings());
                achievements.setRoty(playerJson.getAchievementROTY());
                player.setAchievements(achievements);
                Skills attackSkills = new Skills();
                attackSkills.setSkill1(playerJson.getSkillAttack1());
                attackSkills.setSkill2(playerJson.getSkillAttack2());
                attackSkills.setSkill3(playerJson.getSkillAttack3());
                attackSkills.setSkill4(playerJson.getSkillAttack4());
                player.setSkillsAttack(attackSkills);
                Skills defenseSkills = new Skills();
                defenseSkills.setSkill1(playerJson.getSkillDefense1());
                defenseSkills.setSkill2(playerJson.getSkillDefense2());
                defenseSkills.setSkill3(playerJson.getSkillDefense3());
                defenseSkills.setSkill4(playerJson.getSkillDefense4());
                player.setSkillsDefense(defenseSkills);

                // The JSON team is kept for league players, or for every player when the game uses
                // youth teams; otherwise the field is left unset.
                if (isLeaguePlayer(playerJson) || currentGame.getUseYouthTeam()) {
                    player.setAuxCurrentTeam(playerJson.getCurrentTeam());
                }

                // The fantasy salary and contract are applied after initPlayer has run.
                initPlayerService.initPlayer(player);
                if (isFantasyMode()) {
                    initPlayerService.setFantasyTeamSalaryAndYearsContract(player);
                }
                playersToSave.add(player);
            }

            save(playersToSave);
        }
    }

    private Boolean isLeaguePlayer(PlayerJson playerJson) {
        // A null flag counts as false instead of throwing on unboxing.
        return playerJson.getLeaguePlayer() != null && playerJson.getLeaguePlayer();
    }

    private void completePlayersInTeams() throws AppDomainException {
        int min = tacticService.getMinNumOfPlayers();
        int max = tacticService.getMaxNumOfPlayers();
        // Target roster size is min + 2, or exactly min in basic and career modes; with min 10
        // that is 12 or 10.
        int numOfPlayers = min + 2;

        if (Game.GAME_MODE_BASIC.equals(currentGame.getGameMode())
                || Game.GAME_MODE_CAREER.equals(currentGame.getGameMode())) {
            numOfPlayers = min;
        }

        List<Player> playersToSave = new ArrayList<>();

        if (isFantasyMode()) {
            List<Player> playerList = allRepositories.getRepositoryPlayer()
                    .getLeaguePlayersFilterByTeamOrderByAverageDesc(WITHOUT_TEAM);

            // Fantasy mode fills one teamless pool sized for all teams plus two; with a target of
            // 12 and 10 teams that is 12 × 12 = 144 players.
            numOfPlayers = numOfPlayers * (this.leagueTeams.size() + 2);

            // Starts at the pool's current size, so only the shortfall is created, and nothing is
            // created if the pool is already large enough.
            for (int i = playerList.size(); i < numOfPlayers; i++) {
                Player player = createPlayerAndAddToList(playerList, WITHOUT_TEAM, LEAGUE_PLAYER, BEST_PLAYER);
                initPlayerService.setFantasyTeamSalaryAndYearsContract(player);
                playersToSave.add(player);
            }
        } else {
            for (Team team : this.leagueTeams) {
                List<Player> playerList = allRepositories.getRepositoryPlayer()
                        .getLeaguePlayersFilterByTeamOrderByAverageDesc(team);

                int i = playerList.size();

                // Each new player is appended to playerList, so findLessPosition sees it when it
                // picks the next position.
                for (; i < numOfPlayers; i++) {
                    playersToSave.add(
                            createPlayerAndAddToList(playerList, team, LEAGUE_PLAYER, BEST_PLAYER));
                }

                // Releases players from the end of the list, which the repository orders by
                // average descending, until at most max remain. With 15 players and max 13, the
                // entries at indexes 14 and 13 lose their team and are saved.
                for (i = playerList.size(); i > max; i--) {
                    Player player = playerList.get(i - 1);

                    player.setTeam(WITHOUT_TEAM);
                    playerList.remove(player);
                    playersToSave.add(player);
                }
            }
        }

        save(playersToSave);

        // Team values are computed only after the roster changes have been saved.
        this.initTeamValuesService.initTeamValues();
    }

    private void completeFreeAgency() {
        if (!isFantasyMode()) {
            List<Player> freeAgencyPlayers = allRepositories.getRepositoryPlayer()
                    .getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(null);

            int numOfTeams = this.leagueTeams.size();
            List<Player> playersToSave = new ArrayList<>();
            // The loop runs while i <= 2 × teams, so the pool ends one above twice the team count;
            // with 10 teams and 15 free agents, 6 players are created, giving 21. Keeping the
            // middle candidate means each new free agent is not the best of its trio.
            for (int i = freeAgencyPlayers.size(); i <= (numOfTeams * 2); i++) {
                playersToSave.add(
                        createPlayerAndAddToList(freeAgencyPlayers, WITHOUT_TEAM, LEAGUE_PLAYER, MIDDLE_PLAYER));
            }

            save(playersToSave);
        }
    }

    private boolean isFantasyMode() {
        return Game.GAME_MODE_FANTASY.equals(currentGame.getGameMode());
    }

    @Override
    public void completeDraftPlayers(Game game, List<Team> leagueTeams) {
        List<Player> playersToSave = new ArrayList<>();

        // With youth teams, each team gets its own draft players. Otherwise one shared pool is
        // filled, plus a legend when one is available.
        if (game.getUseYouthTeam()) {
            playersToSave.addAll(fillDraftPlayersForTeams(leagueTeams));
        } else {
            playersToSave.addAll(fillDraftPlayers(leagueTeams));

            Player legend = getLegendService.getNewLegendPlayer();
            // getNewLegendPlayer may return null, and then no legend is added.
            if (legend != null) {
                playersToSave.add(legend);
            }
        }

        save(playersToSave);
    }

    private List<Player> fillDraftPlayersForTeams(List<Team> leagueTeams) {
        List<Player> playersToSave = new ArrayList<>();
        for (Team team : leagueTeams) {
            List<Player> draftPlayersOfTeam = allRepositories.getRepositoryPlayer()
                    .getDraftPlayersFilterByTeamOrderByAverageDesc(team);
            List<Player> leaguePlayersOfTeam = allRepositories.getRepositoryPlayer()
                    .getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
            // Tops each team up to three draft players. The position comes from the team's
            // league-player list, and each new draft player is appended to that list, not to
            // draftPlayersOfTeam.
            for (int i = draftPlayersOfTeam.size(); i < 3; i++) {
                playersToSave.add(
                        createPlayerAndAddToList(leaguePlayersOfTeam, team, DRAFT_PLAYER, BEST_PLAYER));
            }
        }

        return playersToSave;
    }

    private List<Player> fillDraftPlayers(List<Team> leagueTeams) {
        List<Player> tempPlayersToSave = new ArrayList<>();
        List<Player> draftPlayers = allRepositories.getRepositoryPlayer()
                .getDraftPlayersFilterByTeamOrderByAverageDesc(null);

        // The pool size is the team count times the service's factor, truncated to int; for
        // example, 10 teams × 2.5 gives 25.
        int draftPlayerNum = (int) (leagueTeams.size() * this.numOfPlayersInDraftService.getPlayersForLeagueTeams());
        for (int i = 0; i < draftPlayerNum; i++) {
            // The whole pool is generated regardless of existing draft players. The return value
            // is not needed because the kept candidate is already appended to tempPlayersToSave.
            createPlayerAndAddToList(tempPlayersToSave, null, DRAFT_PLAYER, BEST_PLAYER);
        }

        Collections.sort(tempPlayersToSave, new PlayerComparator());

        List<Player> playersToSave = new ArrayList<>();
        // Skips the first draftPlayers.size() entries of the best-first list. With 25 generated
        // and 5 existing draft players, only the 20 lowest-ranked are returned.
        for (int i = 0; i < tempPlayersToSave.size(); i++) {
            if (!(i < draftPlayers.size())) {
                playersToSave.add(tempPlayersToSave.get(i));
            }
        }

        return playersToSave;
    }

    /**
     * Creates three candidates at the position least covered in playerList, keeps the one at index
     * playerRank (0 to 2) and discards the others. The kept player is appended to playerList.
     */
    private Player createPlayerAndAddToList(List<Player> playerList, Team team,
                                            boolean leaguePlayer, int playerRank) {
        // All three candidates share the position that findLessPosition picks from playerList.
        int positionFirst = this.findNecessaryPlayersPositionInTeamService.findLessPosition(playerList);

        List<Player> newPlayers = new ArrayList<>();
        newPlayers.add(createPlayer(positionFirst, leaguePlayer, team));
        newPlayers.add(createPlayer(positionFirst, leaguePlayer, team));
        newPlayers.add(createPlayer(positionFirst, leaguePlayer, team));

        // Sorted best first, so rank 0 is the strongest candidate and rank 1 the middle one.
        Collections.sort(newPlayers, this.playerComparator);

        // Appending lets later calls on the same list take this player into account when they pick
        // a position.
        playerList.add(newPlayers.get(playerRank));

        return newPlayers.get(playerRank);
    }

    private Player createPlayer(int positionFirst, boolean leaguePlayer, Team team) {
        Player player = new Player();
        player.setPositionFirst(positionFirst);
        player.setLeaguePlayer(leaguePlayer);
        player.setTeam(team);
        this.initPlayerService.initPlayer(player);
        return player;
    }

    private void save(List<Player> players) {
        allRepositories.getRepositoryPlayer().save(players);
    }

    /**
     * Orders players best first. When both averages are below 90, the score is average +
     * potential/2 − age/2, using integer division; for average 70, potential 80 and age 25 that
     * gives 70 + 40 − 12 = 98. If either average is 90 or more, the average alone decides.
     * Multiplying by −1 reverses the natural ascending order.
     */
    private class PlayerComparator implements Comparator<Player> {

        @Override
        public int compare(Player p1, Player p2) {
            int i;
            if (p1.getSkillsAverage() < 90 && p2.getSkillsAverage() < 90) {
                Integer value1 = ((p1.getSkillsAverage()) + (p1.getPotential() / 2)) - (p1.getAge() / 2);
                Integer value2 = ((p2.getSkillsAverage()) + (p2.getPotential() / 2)) - (p2.getAge() / 2);
                i = value1.compareTo(value2) * -1;
            } else {
                i = p1.getSkillsAverage().compareTo(p2.getSkillsAverage()) * -1;
            }
            return i;
        }
    }
}

/*
 * Hands out unassigned league players to fantasy teams in draft order: the teams before the user's
 * team, then the user's pick, then the teams after it. The team list, the user team and
 * per-position pools of free players are loaded once and cached. Each pick saves the player and
 * removes it from the pools, so later picks see a shrinking supply. fillFirstPlayersFantasy opens
 * the draft, fillOtherPlayersFantasy continues it after each user choice, and
 * fillAutoPlayersFantasy picks for the user until the squad is full.
 */
package com.welrimex.btmanager.gameDomain.action.player;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.player.InitPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.team.FindNecessaryPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class FillTeamPlayersFantasyAction {

    /**
     * Index 0 of the pools holds free players of every position. A team with fewer than five
     * players picks from it, taking the best player regardless of position.
     */
    private static final int PLAYERS_WITHOUT_TEAM_POSITION = 0;
    private static final int FIRST_ELEMENT = 0;

    /**
     * These three fields are filled on first access and kept for the life of the instance. Later
     * calls therefore see the teams and pools as earlier picks left them, not fresh repository
     * data.
     */
    private List<Team> fantasyTeamList;
    private List<List<Player>> playersByPositionList;
    private Team userTeam;

    private final FindNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService;
    private final InitPlayerService initPlayerService;
    private final TacticService tacticService;
    private final AllRepositories allRepositories;

    public FillTeamPlayersFantasyAction(FindNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService, InitPlayerService initPlayerService, TacticService tacticService, AllRepositories allRepositories) {
        this.findNecessaryPlayersPositionInTeamService = findNecessaryPlayersPositionInTeamService;
        this.initPlayerService = initPlayerService;
        this.tacticService = tacticService;
        this.allRepositories = allRepositories;
    }

    /**
     * Runs only while the first team in the selection still has no players, so it acts only at the
     * start of the draft.
     */
    public void fillFirstPlayersFantasy() {
        if (getPlayersOfFirstTeam().isEmpty()) {
            fillPlayersBeforeUserTeam();
        }
    }

    public void fillOtherPlayersFantasy(Player selectedUserPlayer) {
        Team userTeam = getUserTeam();
        // The user team's players must be loaded before the chosen player is added.
        // loadPlayersOfTeam loads only into an empty list, so adding first would leave the saved
        // players unloaded.
        loadPlayersOfTeam(userTeam);
        setPlayerInTeam(userTeam, selectedUserPlayer);

        // The teams after the user finish the current round, then the teams before the user pick
        // in the next round, so it is the user's turn again when this returns.
        fillPlayersAfterUserTeam();
        fillPlayersBeforeUserTeam();

        // The target squad size is the tactic minimum plus two; a minimum of 5 gives 7. Once the
        // user team reaches it, the contracts of the remaining free agents are cleared.
        int numOfPlayersByTeam = tacticService.getMinNumOfPlayers() + 2;
        if (userTeam.getLeaguePlayers().size() >= numOfPlayersByTeam){
            resetSalaryAndYearsContractOfFreeAgency();
        }
    }

    public void fillAutoPlayersFantasy() {
        int numOfPlayersByTeam = tacticService.getMinNumOfPlayers() + 2;
        boolean isComplete;
        // Each pass is one full round: the user team picks, then the teams after it, then the
        // teams before it. The loop stops once the user team reaches the target, and the other
        // teams still pick in that final round.
        do {
            isComplete = fillPlayersOfUserTeamAuto(numOfPlayersByTeam);
            fillPlayersAfterUserTeam();
            fillPlayersBeforeUserTeam();
        } while (!isComplete);

        resetSalaryAndYearsContractOfFreeAgency();
    }

    private void resetSalaryAndYearsContractOfFreeAgency() {
        // Reloads every unassigned player (null position filter) from the repository rather than
        // from the cached pools, then saves them all in one call.
        List<Player> playerList = allRepositories.getRepositoryPlayer().getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(null);
        for (Player player : playerList) {
            player.setYearsContract(0);
            player.setSalary(0);
        }
        allRepositories.getRepositoryPlayer().save(playerList);
    }

    private void fillPlayersBeforeUserTeam() {
        int userTeamPosition = getUserTeamPosition(); // Put fantasy players in teams before the user team

        // Teams at indices 0 up to userTeamPosition - 1 each pick one player.
        for (int i = 0; i < userTeamPosition; i++) {
            Team team = getFantasyTeamList().get(i);
            selectPlayer(team, getWorstPosition(team));
        }
    }

    private void fillPlayersAfterUserTeam() {
        // Starts one past the user team, so the user team never picks here.
        int userTeamPosition = getUserTeamPosition() + 1;

        for (int i = userTeamPosition; i < getFantasyTeamList().size(); i++) {
            Team team = getFantasyTeamList().get(i);
            selectPlayer(team, getWorstPosition(team));
        }
    }

    private boolean fillPlayersOfUserTeamAuto(int maxPlayers) {
        Team userTeam = getFantasyTeamList().get(getUserTeamPosition());
        // The pick happens before the size check, so the count already includes the new player.
        selectPlayer(userTeam, getWorstPosition(userTeam));
        return userTeam.getLeaguePlayers().size() >= maxPlayers;
    }

    private int getWorstPosition(Team team) {
        int worstPosition = PLAYERS_WITHOUT_TEAM_POSITION;
        loadPlayersOfTeam(team);
        // Once a team has five players, it picks for the position the service finds weakest. That
        // result is used as an index into the pools.
        if (team.getLeaguePlayers().size() >= 5){
            worstPosition = findNecessaryPlayersPositionInTeamService.findLessPosition(team.getLeaguePlayers());
        }
        return worstPosition;
    }

    private void selectPlayer(Team team, int position) {
        // The pools come from queries ordered best first, so index 0 is the best remaining player.
        List<Player> playerList = getPlayersByPositionList().get(position);
        Player player;
        if (playerList.isEmpty()) {
            player = new Player(); // If all players of one position are selected for teams, we create other one.
            player.setTeam(team);
            player.setPositionFirst(position);
            initPlayerService.initPlayer(player);
        } else {
            player = playerList.get(FIRST_ELEMENT);
        }
        setPlayerInTeam(team, player);
    }

    private List<Team> getFantasyTeamList() {
        if (fantasyTeamList == null) {
            fantasyTeamList = allRepositories.getRepositoryTeam().getFantasyTeamsSelection();
        }
        return fantasyTeamList;
    }

    private int getUserTeamPosition() {
        return getFantasyTeamList().indexOf(getUserTeam());
    }

    private Team getUserTeam() {
        // Takes the first team flagged as the user team. If none is flagged, the field stays null
        // and the search repeats on every call.
        if (userTeam == null) {
            for (Team team :getFantasyTeamList()) {
                if (team.getUserTeam()) {
                    userTeam = team;
                    break;
                }
            }
        }
        return userTeam;
    }

    private List<List<Player>> getPlayersByPositionList() {
        if (playersByPositionList == null) {
            // The pools are index 0 for all free players, then one list per configured position in
            // the order getPositions returns. Lookups by getPositionFirst() assume those positions
            // are 1, 2, 3 and so on.
            List<Integer> positions = allRepositories.getRepositoryConfigSkill().getPositions();
            playersByPositionList = new ArrayList<>();

            List<Player> playerList = allRepositories.getRepositoryPlayer().getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(null);
            playersByPositionList.add(playerList);
            for (Integer position : positions) {
                playerList = allRepositories.getRepositoryPlayer().getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(position);
                playersByPositionList.add(playerList);
            }
        }
        return playersByPositionList;
    }

    private void loadPlayersOfTeam(Team team) {
        if (team.getLeaguePlayers().isEmpty()) {
            // Loads from the repository only when the in-memory list is empty, so players already
            // added in memory are kept as they are.
            team.setLeaguePlayers(allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        }
    }

    private void setPlayerInTeam(Team team, Player player) {
        player.setTeam(team);
        allRepositories.getRepositoryPlayer().save(player);
        team.getLeaguePlayers().add(player);
        // Removal uses equality and drops the player from both the all-positions pool and its own
        // position pool. That way, neither pool can hand the player out again.
        if (player.getId() != null) {
            getPlayersByPositionList().get(PLAYERS_WITHOUT_TEAM_POSITION).remove(player); // Remove player from All list
            // Remove player from the second list of corresponding position
            getPlayersByPositionList().get(player.getPositionFirst()).remove(player);
        }
    }

    private List<Player> getPlayersOfFirstTeam(){
        // Reads straight from the repository, not from a cached team list, so an empty result
        // reflects saved data.
        return allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(getFantasyTeamList().get(FIRST_ELEMENT));
    }
}

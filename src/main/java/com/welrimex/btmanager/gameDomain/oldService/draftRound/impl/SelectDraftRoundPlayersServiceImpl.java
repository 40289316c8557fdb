/*
 * Runs the draft across game days using two markers: a DraftRound whose teamUser is non-null is a
 * pick not yet used, and a draft player whose team is set has been drafted. When a draft day
 * starts, startSelectDraftRoundPlayers lets computer teams pick in order until the user's first
 * pick and reports the user's remaining picks as news. selectUserDraftRoundPlayer applies the
 * user's choice and resumes automatic picks until the user's next turn. endSelectDraftRoundPlayers
 * finishes the round, giving drafted players a salary and contract and, after round 2, turning
 * every remaining draft player into a league player.
 */
package com.welrimex.btmanager.gameDomain.oldService.draftRound.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.SelectDraftRoundPlayersService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.oldService.team.LineupService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * service implementation to start draftRound state
 */
public class SelectDraftRoundPlayersServiceImpl implements SelectDraftRoundPlayersService {

    /**
     * Cached count of round-1 picks, used to offset round-2 pick numbers; null until first read
     * and never refreshed afterwards.
     */
    private Integer numOfRounds;

    private final AllRepositories allRepositories;
    private final LineupService lineupService;
    private final CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService;
    private final CreateFinalLeagueNewsService createFinalLeagueNewsService;

    /**
     * constructor
     * @param allRepositories allRepositories
     * @param lineupService lineupService
     * @param calculatePlayerSimulationValuesService calculatePlayerSimulationValuesService
     * @param createFinalLeagueNewsService createFinalLeagueNewsService
     */
    public SelectDraftRoundPlayersServiceImpl(AllRepositories allRepositories, LineupService lineupService,
        CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService,
        CreateFinalLeagueNewsService createFinalLeagueNewsService) {
        this.allRepositories = allRepositories;
        this.lineupService = lineupService;
        this.calculatePlayerSimulationValuesService = calculatePlayerSimulationValuesService;
        this.createFinalLeagueNewsService = createFinalLeagueNewsService;
    }

    /**
     * Returns at most one news item, and only when the user team still holds an unused pick in the
     * round being drafted.
     */
    @Override
    public List<News> startSelectDraftRoundPlayers(GameDay gameDay, List<Team> teamList) {
        List<News> newsList;
        // On any other day type no picks are made and the result is empty.
        if ("RENEWALS".equals(gameDay.getType()) || "DRAFT_ROUND".equals(gameDay.getType())) {
            //find user team and set lineup to others
            Team userTeam = findUserTeamAndSetAutoLineupToOthers(teamList);

            // Without a user team there is no turn to stop at, so no picks are made.
            if (userTeam == null)
                newsList = Collections.emptyList();
            else {
                int round = 1;
                // The draft-day sub-type chooses the round to draft, for example "DRAFT_ROUND_1"
                // gives round 2; any other sub-type drafts round 1.
                if ("DRAFT_ROUND_1".equals(gameDay.getSubType())) {
                    round = 2;
                }
                //select players since user team
                selectSinceUserTeam(userTeam, round, true);

                // Read after the automatic picks, so it lists only the user's picks that are still
                // unused.
                String picks = getPicksOfUser(userTeam, round);

                //create news
                if (!picks.isEmpty()) {
                    News news = createFinalLeagueNewsService.createDraftNews(gameDay, round, picks);
                    newsList = Arrays.asList(news);
                }
                else {
                    newsList = Collections.emptyList();
                }
            }
        }
        else {
            newsList = Collections.emptyList();
        }
        return newsList;
    }

    /**
     * "END_LEAGUE" releases drafted players to the league with no team, while "DRAFT_ROUND" closes
     * a round and fixes the drafted players' contracts.
     */
    @Override
    public void endSelectDraftRoundPlayers(Game game, GameDay gameDay, List<Team> teamList) {
        if ("END_LEAGUE".equals(gameDay.getType())) {
            //put top draft players in free agency
            List<Player> selectedDraftPlayers = getDraftPlayersWithTeam();
            if (!selectedDraftPlayers.isEmpty()) {
                for (Player player : selectedDraftPlayers) {
                    player.setTeam(null);
                    player.setLeaguePlayer(true);
                }
                allRepositories.getRepositoryPlayer().save(selectedDraftPlayers);
            }
        }
        else if ("DRAFT_ROUND".equals(gameDay.getType())) {
            int round = 1;
            if ("DRAFT_ROUND_2".equals(gameDay.getSubType())) {
                round = 2;
            }
            //automatically select the remaining picks of round 2, skipping the user team
            if ("DRAFT_ROUND_2".equals(gameDay.getSubType())) {
                // With stopInUserTeam false, the user's unused picks are passed over rather than
                // ending the loop, so every computer pick left in round 2 is filled.
                Team userTeam = findUserTeamAndSetAutoLineupToOthers(teamList);
                selectSinceUserTeam(userTeam, round, false);
            }

            // Every draft player that has a team gets round-based contract values here, not only
            // those picked today.
            List<Player> selectedDraftPlayers = getDraftPlayersWithTeam();
            for (Player player : selectedDraftPlayers) {
                player.setLeaguePlayer(true); //now he must be in leaguePlayers
                setDraftPlayerSalaryAndYearsContract(player, round);
            }
            allRepositories.getRepositoryPlayer().save(selectedDraftPlayers);

            //put the rest of draft players in the league
            if ("DRAFT_ROUND_2".equals(gameDay.getSubType())) {
                // Every draft player still listed here becomes a league player, whether drafted or
                // not.
                List<Player> restOfDraftPlayers = allRepositories.getRepositoryPlayer().getDraftPlayersOrderByBestDesc();
                for (Player player : restOfDraftPlayers) {
                    player.setLeaguePlayer(true);
                }
                allRepositories.getRepositoryPlayer().save(restOfDraftPlayers);
            }
        }
    }

    /**
     * Does nothing if either argument is null or the pick has already been used (teamUser already
     * null).
     */
    @Override
    public void selectUserDraftRoundPlayer(DraftRound draftRound, Player selectedDraftPlayer) {
        if (selectedDraftPlayer != null && draftRound != null && draftRound.getTeamUser()!= null) {
            //assign player to team
            selectDraftRoundPlayer(draftRound, selectedDraftPlayer);

            //mark draftRound as used
            draftRound.setTeamUser(null);
            allRepositories.getRepositoryDraftRound().save(draftRound);

            //if there are more draftRounds, select automatically until user has to choose
            Team userTeam = allRepositories.getRepositoryTeam().getUserTeam();
            // Resumes in the pick's own round and stops again at the user's next pick, if the user
            // has one.
            selectSinceUserTeam(userTeam, draftRound.getRound(), true);

        }
    }

    /**
     * Lists the position numbers of the user's unused picks in this round, for example positions 3
     * and 17 give "[3, 17]"; a single pick gives "5" without brackets, and none gives an empty
     * string.
     */
    private String getPicksOfUser(Team userTeam, int round) {
        String picks = "";
        List<DraftRound> draftRoundList = getUnusedDraftRoundsByRound(round);
        for (DraftRound draftRound : draftRoundList) {
            if (draftRound.getTeamUser().getId().intValue() == userTeam.getId().intValue()) {
                if (picks.isEmpty()) {
                    picks += draftRound.getPosition();
                }
                else {
                    picks  += ", " + draftRound.getPosition();

                }
            }
        }
        // Brackets are added only when there is more than one pick, which is the only case with a
        // comma.
        if (picks.contains(",")) {
            picks = "[" + picks + "]";
        }
        return picks;
    }

    /**
     * Goes through the round's unused picks in repository order, giving each computer team the
     * best available player that fits. The candidate pool comes from the best-first draft list, so
     * index 0 is always the best undrafted player.
     */
    private void selectSinceUserTeam(Team userTeam, int round, boolean stopInUserTeam) {
        List<Player> draftPlayerList = getDraftPlayersWithoutTeam();
        List<DraftRound> draftRoundList = getUnusedDraftRoundsByRound(round);
        for (DraftRound draftRound : draftRoundList) {
            int position = draftRound.getPosition();
            // The user's pick ends the run when stopInUserTeam is true; otherwise it is skipped
            // and stays unused.
            if (draftRound.getTeamUser().getId().intValue() == userTeam.getId().intValue()) {
                if (stopInUserTeam)
                    break;
            }
            else {
                if (!draftPlayerList.isEmpty()) {
                    List<Player> somePlayers = new ArrayList<>();
                    somePlayers.add(draftPlayerList.get(0));
                    // Picks after position 3 may take one of the three best players instead of
                    // only the best. For example, at position 5 a team needing position 2 with
                    // candidates A (first position 1) and B (second position 2) gets B.
                    if (position > 3) {
                        if (draftPlayerList.size() > 1) {
                            somePlayers.add(draftPlayerList.get(1));
                        }
                        if (draftPlayerList.size() > 2) {
                            somePlayers.add(draftPlayerList.get(2));
                        }
                    }
                    Player selectedPlayer = null;
                    // Without a needed position, or with no candidate playing it, the best
                    // available player is taken.
                    if (draftRound.getTeamUser().getNecessaryPosition() != null) {
                        int pos = draftRound.getTeamUser().getNecessaryPosition();

                        for (Player player : somePlayers) {
                            if (player.getPositionFirst() == pos || player.getPositionSecond() == pos) {
                                selectedPlayer = player;
                                break;
                            }
                        }
                        if (selectedPlayer == null) {
                            selectedPlayer = somePlayers.get(0);
                        }
                    }
                    else {
                        selectedPlayer = somePlayers.get(0);
                    }
                    // Must run before teamUser is cleared on the next lines, because the drafted
                    // player's team is read from the pick.
                    selectDraftRoundPlayer(draftRound, selectedPlayer);

                    draftPlayerList.remove(selectedPlayer);
                    // Clearing teamUser marks the pick as used, so getUnusedDraftRoundsByRound and
                    // later calls no longer return it.
                    draftRound.setTeamUser(null);
                }
                else {
                    // Once the pool runs out, the remaining picks stay unused.
                    break;
                }

            }
        }
        // Saves every pick in the list, including those skipped or not reached.
        allRepositories.getRepositoryDraftRound().save(draftRoundList);
    }

    /**
     * Turns a pick into an overall draft number by adding the number of round-1 picks to round-2
     * positions. For example, with 30 round-1 picks, round 2 position 4 becomes pick 34.
     */
    private void selectDraftRoundPlayer(DraftRound draftRound, Player selectedDraftPlayer) {
        int pick = draftRound.getPosition();
        if (draftRound.getRound() == 2) {
            pick += getNumOfRounds();
        }
        selectedDraftPlayer.setTeam(draftRound.getTeamUser());
        selectedDraftPlayer.setDraftPosition(pick);
        selectedDraftPlayer.setYearsInLeague(0);
        allRepositories.getRepositoryPlayer().save(selectedDraftPlayer);
    }

    /**
     * Every non-user team gets an automatic lineup. If several teams are flagged as user teams,
     * the last one in the list is returned.
     */
    private Team findUserTeamAndSetAutoLineupToOthers (List<Team> teamList) {
        Team userTeam = null;
        for (Team team : teamList) {
            if (team.getUserTeam()) {
                userTeam = team;
            }
            else {
                lineupService.auto(team);
            }
        }
        return userTeam;
    }

    /**
     * Unused picks are those whose teamUser is still set, since using a pick clears it.
     */
    private List<DraftRound> getUnusedDraftRoundsByRound(int round) {
        List<DraftRound> allDraftRoundsList = allRepositories.getRepositoryDraftRound().getDraftRoundsByRound(round);
        List<DraftRound> unusedDraftRoundsList = new ArrayList<>();
        for (DraftRound draftRound : allDraftRoundsList) {
            if (draftRound.getTeamUser() != null) {
                unusedDraftRoundsList.add(draftRound);
            }
        }
        return unusedDraftRoundsList;
    }

    /**
     * Keeps the repository's best-first order, which the candidate selection in
     * selectSinceUserTeam relies on.
     */
    private List<Player> getDraftPlayersWithoutTeam() {
        List<Player> allPlayersList = allRepositories.getRepositoryPlayer().getDraftPlayersOrderByBestDesc();
        List<Player> playersWithoutTeamList = new ArrayList<>();
        for (Player player : allPlayersList) {
            if (player.getTeam() == null) {
                playersWithoutTeamList.add(player);
            }
        }
        return playersWithoutTeamList;
    }

    private List<Player> getDraftPlayersWithTeam() {
        List<Player> allPlayersList = allRepositories.getRepositoryPlayer().getDraftPlayersOrderByBestDesc();
        List<Player> playersWithTeamList = new ArrayList<>();
        for (Player player : allPlayersList) {
            if (player.getTeam() != null) {
                playersWithTeamList.add(player);
            }
        }
        return playersWithTeamList;
    }

    /**
     * Salary falls with the overall pick number using integer division, for example pick 1 gives
     * 27000000/3 = 9000000 and pick 10 gives 27000000/12 = 2250000.
     */
    private static void setDraftPlayerSalaryAndYearsContract(Player player, int round) {
        int salary = 27000000 / (player.getDraftPosition() + 2);
        // Round-1 players get 4 years and round-2 players get BlankUtils.getRandomValue(2,3)
        // years.
        int yearsContract = round == 1 ? 4 : BlankUtils.getRandomValue(2,3);
        player.setSalary(salary);
        player.setYearsContract(yearsContract);
    }

    /**
     * Reads the count from the repository only on first use, so later changes to the round-1 picks
     * are not reflected.
     */
    private Integer getNumOfRounds() {
        if (numOfRounds == null) {
            numOfRounds = allRepositories.getRepositoryDraftRound().getDraftRoundsByRound(1).size();
        }
        return numOfRounds;
    }
}

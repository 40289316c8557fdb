/*
 * Runs market moves for computer-run league teams, in the form of trades and waives.
 * doRoundOfTrades chooses a random eligible team, offers players from its most crowded position
 * and perhaps a draft pick, then asks UserTradeService for counter-offers from up to two other
 * random teams. If an offer is found, the first one becomes the news item. doRoundOfWaives runs on
 * waive days and replaces a random team's weakest player at its crowded position with a free
 * player. Both methods draw random numbers at several points, so most calls return an empty list,
 * and a call never returns more than one News.
 */
package com.welrimex.btmanager.gameDomain.oldService.trade.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.TradeOffer;
import com.welrimex.btmanager.gameDomain.oldService.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMarketNewsService;
import com.welrimex.btmanager.gameDomain.oldService.player.WaivePlayerService;
import com.welrimex.btmanager.gameDomain.oldService.team.FindNecessaryPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.oldService.trade.OtherTradeService;
import com.welrimex.btmanager.gameDomain.oldService.trade.UserTradeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OtherTradeServiceImpl implements OtherTradeService {
    /**
     * Shared by the trade round for Trade handling and by the waive round for market-value
     * sorting.
     */
    private final UserTradeService userTradeService;
    private final WaivePlayerService waivePlayerService;
    private final GetSalaryService getSalaryService;
    private final FindNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService;
    private final CreateMarketNewsService createMarketNewsService;
    private final TacticService tacticService;

    public OtherTradeServiceImpl(UserTradeService userTradeService, WaivePlayerService waivePlayerService,
                                 GetSalaryService getSalaryService,
                                 FindNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService,
                                 CreateMarketNewsService createMarketNewsService, TacticService tacticService) {
        this.userTradeService = userTradeService;
        this.waivePlayerService = waivePlayerService;
        this.getSalaryService = getSalaryService;
        this.findNecessaryPlayersPositionInTeamService = findNecessaryPlayersPositionInTeamService;
        this.createMarketNewsService = createMarketNewsService;
        this.tacticService = tacticService;
    }

    @Override
    public List<News> doRoundOfTrades(GameDay gameDay, List<Team> teamList, List<Player> playerList) {
        List<News> newsList;
        // Trade days are decided by UserTradeService, whereas waive days are decided by the
        // subtype of the day being played.
        if (!userTradeService.isValidTradeDay()) {
            newsList = Collections.emptyList();
        } else {
            // Trading goes ahead only when this draw returns 0, so most valid trade days produce
            // no news.
            int random = BlankUtils.getRandomValue(0, 5);
            if (random != 0) {
                newsList = Collections.emptyList();
            } else {
                // Indexes the shuffled list of eligible teams: position 0 offers, position 1 is
                // the first partner and position 2 the fallback partner. With fewer eligible teams
                // than the index reached, get throws IndexOutOfBoundsException.
                int teamPosition = 0;
                List<Team> validTeamsToTrade = getValidTeamsToTrade(teamList);
                // The Trade returned for this team supplies team A, whose offer is filled below.
                Trade trade = userTradeService.selectTeam(validTeamsToTrade.get(teamPosition));
                List<Player> validPlayersToTrade = getValidPlayersToTrade(trade.getTeamA());
                if (validPlayersToTrade.isEmpty()) {
                    newsList = Collections.emptyList();
                } else {
                    // Offer A must be filled before findTrades, because the counter-offers are
                    // looked up against it.
                    fillTradeOffer(trade, validPlayersToTrade);
                    teamPosition++;
                    trade.setTeamB(validTeamsToTrade.get(teamPosition));
                    userTradeService.findTrades(trade);
                    // Only one fallback partner is tried; when both partners produce empty offer
                    // lists the round ends without news.
                    if (trade.getTradeOfferList().isEmpty()) {
                        teamPosition++;
                        trade.setTeamB(validTeamsToTrade.get(teamPosition));
                        userTradeService.findTrades(trade);
                    }
                    if (trade.getTradeOfferList().isEmpty()) {
                        newsList = Collections.emptyList();
                    } else {
                        // The first counter-offer is taken without any ranking among the offers.
                        trade.setTradeOfferB(trade.getTradeOfferList().get(0));
                        // Draft-round owners can carry no short name, so both offers are resolved
                        // against the full team list before the news text is built.
                        fillTeamsOfDraftRounds(teamList, trade.getTradeOfferA());
                        fillTeamsOfDraftRounds(teamList, trade.getTradeOfferB());
                        News news = createMarketNewsService.createTradeNewsService(gameDay, trade);
                        newsList = Arrays.asList(news);
                    }
                }
            }
        }
        return newsList;
    }

    /**
     * Copies each matching team's short name onto the owner object of each non-null draft round,
     * changing those owners in place; when all three rounds are null the team loop is skipped.
     */
    private void fillTeamsOfDraftRounds(List<Team> teamList, TradeOffer tradeOffer) {
        if (tradeOffer.getDraftRound1() != null || tradeOffer.getDraftRound2() != null ||
                tradeOffer.getDraftRound3() != null) {
            for (Team team : teamList) {
                if (tradeOffer.getDraftRound1() != null &&
                        tradeOffer.getDraftRound1().getTeamOwner().getId() == team.getId()) {
                    tradeOffer.getDraftRound1().getTeamOwner().setShortName(team.getShortName());
                }
                if (tradeOffer.getDraftRound2() != null &&
                        tradeOffer.getDraftRound2().getTeamOwner().getId() == team.getId()) {
                    tradeOffer.getDraftRound2().getTeamOwner().setShortName(team.getShortName());
                }
                if (tradeOffer.getDraftRound3() != null &&
                        tradeOffer.getDraftRound3().getTeamOwner().getId() == team.getId()) {
                    tradeOffer.getDraftRound3().getTeamOwner().setShortName(team.getShortName());
                }
            }
        }
    }

    /**
     * Keeps teams of type "LEAGUE" that are not the user's. The shuffle makes the index order used
     * by doRoundOfTrades random.
     */
    private List<Team> getValidTeamsToTrade(List<Team> teamList) {
        List<Team> validTeamsToTrade = new ArrayList<>();
        for (Team team : teamList) {
            if ("LEAGUE".equals(team.getType()) && team.getUserTeam() == false) {
                validTeamsToTrade.add(team);
            }
        }
        Collections.shuffle(validTeamsToTrade);
        return validTeamsToTrade;
    }

    /**
     * Player1 is always the first candidate, which is random because the list was shuffled. A
     * second player is added only when there are more than three candidates and the team is within
     * one player of the tactic maximum. A draft round is added when the team has at least two and
     * its teamValue reaches a random draw, so a higher teamValue passes more draws.
     */
    private void fillTradeOffer(Trade trade, List<Player> validPlayersToTrade) {
        Team teamA = trade.getTeamA();
        trade.getTradeOfferA().setPlayer1(validPlayersToTrade.get(0));
        if (validPlayersToTrade.size() > 3 &&
                teamA.getLeaguePlayers().size() >= (tacticService.getMaxNumOfPlayers() - 1)) {
            if (validPlayersToTrade.size() > 1) {
                trade.getTradeOfferA().setPlayer2(validPlayersToTrade.get(1));
            }
        }
        int randomValue = BlankUtils.getRandomValueMax(1, 5, 2);
        if (teamA.getDraftRounds().size() > 1 && teamA.getTeamValue() >= randomValue) {
            int randomDraftRound = BlankUtils.getRandomValue(0, teamA.getDraftRounds().size() - 1);
            trade.getTradeOfferA().setDraftRound1(teamA.getDraftRounds().get(randomDraftRound));
        }
    }

    /**
     * Candidates must pass the position test and also be either no better than an 80 skills
     * average or aged 28 or more. For example, a player averaging 85 at age 30 qualifies, while
     * the same player at 25 does not.
     */
    private List<Player> getValidPlayersToTrade(Team team) {
        int lessPosition = findNecessaryPlayersPositionInTeamService.findLessPosition(team.getLeaguePlayers());
        int morePosition = findNecessaryPlayersPositionInTeamService.findMorePosition(team.getLeaguePlayers());
        List<Player> validPlayersToTrade = new ArrayList<>();
        for (Player player : team.getLeaguePlayers()) {
            if (isValidPlayerToTrade(player, lessPosition, morePosition)) {
                if (player.getSkillsAverage() <= 80 || player.getAge() >= 28) {
                    validPlayersToTrade.add(player);
                }
            }
        }
        Collections.shuffle(validPlayersToTrade);
        return validPlayersToTrade;
    }

    /**
     * Allows only players whose main position is the team's most crowded one and whose second
     * position is not its scarcest, so a trade never takes away cover for the short position.
     */
    private boolean isValidPlayerToTrade(Player player, int lessPosition, int morePosition) {
        return player.getPositionFirst() == morePosition &&
                player.getPositionSecond() != lessPosition;
    }

    @Override
    public List<News> doRoundOfWaives(GameDay gameDay, List<Team> teamList, List<Player> playerList) {
        List<News> newsList;
        // The day being played decides, not the stored current day: PlayAction saves the new day
        // only after its whole run of days.
        if (!"LEAGUE_WAIVES".equals(gameDay.getSubType())) {
            newsList = Collections.emptyList();
        } else {
            // Shuffles the caller's list in place, so the team order seen by the caller changes
            // after this round.
            Collections.shuffle(teamList);
            Team team = teamList.get(0);
            // Falls through at most to the third team, which requires at least three teams in the
            // list; if all three are rejected there is no waive.
            if (isNotValidTeamForWaive(team)) {
                team = teamList.get(1);
            }
            if (isNotValidTeamForWaive(team)) {
                team = teamList.get(2);
            }
            if (isNotValidTeamForWaive(team)) {
                newsList = Collections.emptyList();
            } else {
                // A further random gate that must return 0 before a waive takes place.
                int random = BlankUtils.getRandomValue(0, 2);
                if (random != 0) {
                    newsList = Collections.emptyList();
                } else {
                    Player worstPlayer = findWorstPlayer(team);
                    Player bestFreePlayer = findFreeBestPlayer(team, playerList);
                    // Both ends must exist; the waive runs before the signing so the team's squad
                    // never has the free player and the waived one at once here.
                    if (worstPlayer != null && bestFreePlayer != null) {
                        waivePlayerService.waivePlayer(team, worstPlayer);
                        signPlayer(team, bestFreePlayer);
                        News news = createMarketNewsService.createWaiveNewsService(gameDay, team,
                                worstPlayer, bestFreePlayer);
                        newsList = Arrays.asList(news);
                    } else {
                        newsList = Collections.emptyList();
                    }
                }
            }
        }
        return newsList ;
    }

    private boolean isNotValidTeamForWaive(Team team) {
        // A team already holding a waived league player is skipped, and so are All-Star teams and
        // the user's own team.
        return "ALL_STAR".equals(team.getType()) || team.getUserTeam() || team.getWaivedLeaguePlayer() != null;
    }

    /**
     * Returns the first free player in playerList order, with no ranking here. The first pass
     * matches the team's needed position against the first position, the second pass against the
     * second position, and with no needed position any free player matches. The team's own waived
     * player is excluded from both passes so it cannot be signed back.
     */
    private Player findFreeBestPlayer(Team team, List<Player> playerList) {
        for (Player player : playerList) {
            if (player.getTeam() == null && !isWaivedPlayerOfTheTeam(team, player) &&
                    (team.getNecessaryPosition() == null ||
                            team.getNecessaryPosition().intValue() == player.getPositionFirst().intValue())) {
                return player;
            }
        }
        for (Player player : playerList) {
            if (player.getTeam() == null && !isWaivedPlayerOfTheTeam(team, player) &&
                    (team.getNecessaryPosition() == null ||
                            team.getNecessaryPosition().intValue() == player.getPositionSecond().intValue())) {
                return player;
            }
        }
        return null;
    }

    private void signPlayer(Team team, Player player) {
        int[] salaryOffers = getSalaryService.getSalaryOffers(player);
        // The player gets a new Team holding only the id rather than the full team object.
        Team emptyTeam = new Team();
        emptyTeam.setId(team.getId());
        player.setTeam(emptyTeam);
        player.setYearsContract(getSalaryService.getYearsContract(player));
        // The salary is picked from the lower part of the offers array, with bounds 0 and
        // length/2; for six offers the bounds are 0 and 3.
        player.setSalary(salaryOffers[BlankUtils.getRandomValue(0, salaryOffers.length/2)]);
        team.getLeaguePlayers().add(player);
    }

    private boolean isWaivedPlayerOfTheTeam(Team team, Player player) {
        // Compares ids as int values, so two different Integer objects with the same number still
        // match.
        return team.getWaivedLeaguePlayer() != null &&
                team.getWaivedLeaguePlayer().getId().intValue() == player.getId().intValue();
    }

    /**
     * The crowded position is measured before sorting. The team's leaguePlayers list is then
     * reordered in place, and the first salaried league player at that position in ascending order
     * is returned, or null if none exists.
     */
    private Player findWorstPlayer(Team team) {
        int posWithMorePlayers = findNecessaryPlayersPositionInTeamService.findMorePosition(team.getLeaguePlayers());
        orderPlayersOfTeamAsc(team);
        for (Player player : team.getLeaguePlayers()) {
            if (player.getLeaguePlayer() && player.getSalary() != null &&
                    player.getPositionFirst() == posWithMorePlayers) {
                return player;
            }
        }
        return null;
    }

    private void orderPlayersOfTeamAsc(Team team) {
        // A teamValue of 1 sorts by skills average and 3 sorts by market value; any other value
        // picks one of the two at random on each call.
        if (1 == team.getTeamValue()) {
            orderPlayersOfTeamByAverage(team);
        } else if (3 == team.getTeamValue()) {
            orderPlayersOfTeamByMarketValue(team);
        } else {
            int random = BlankUtils.getRandomValue(0, 1);
            if (random == 0) {
                orderPlayersOfTeamByAverage(team);
            } else {
                orderPlayersOfTeamByMarketValue(team);
            }
        }
    }

    private void orderPlayersOfTeamByMarketValue(Team team) {
        // Sorts ascending so the lowest market value comes first. Market value is recomputed on
        // every comparison rather than cached.
        Collections.sort(team.getLeaguePlayers(), new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                Integer v1 = userTradeService.getMarketValue(p1);
                Integer v2 = userTradeService.getMarketValue(p2);
                return v1.compareTo(v2);
            }
        });
    }

    private void orderPlayersOfTeamByAverage(Team team) {
        // Sorts ascending so the lowest skills average comes first.
        Collections.sort(team.getLeaguePlayers(), new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                return p1.getSkillsAverage().compareTo(p2.getSkillsAverage());
            }
        });
    }
}

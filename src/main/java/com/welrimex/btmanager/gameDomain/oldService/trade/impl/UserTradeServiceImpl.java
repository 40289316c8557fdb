/*
 * Runs a trade between team A and a partner team. A caller picks team A, lists its players and
 * draft rounds, and fills the three player slots and three draft-round slots of offer A. It then
 * asks for counter-offers and accepts the first one. findTrades draws a random partner and values
 * offer A with getMarketValue plus draft-round market values. It then lists one-, two- and
 * three-item bundles from team B whose value lands within a twelfth of offer A's, filtered by
 * parity of high-rated contracted players and by roster sizes. The instance caches the league
 * teams and team A's full roster between calls, so getPlayersAndDraftRoundsOfTeamA must run before
 * findTrades for the roster check to work.
 */
package com.welrimex.btmanager.gameDomain.oldService.trade.impl;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.model.base.TradeOffer;
import com.welrimex.btmanager.gameDomain.oldService.team.LineupService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.oldService.trade.UserTradeService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserTradeServiceImpl implements UserTradeService {

    /**
     * Divisor for the tolerance on offer values and for the user-team discount. A value of 120
     * gives 120 / 12 = 10, so offers from 110 to 130 match, and a user-team player worth 120 is
     * counted as 110.
     */
    private static final int OFFER_VALUE_RANGE = 12;

    private final AllRepositories allRepositories;
    private final LineupService lineupService;
    private final TacticService tacticService;

    /**
     * League teams loaded by setTeamToDraftRounds and reused so draft rounds point at the same
     * Team instances; they are reloaded only when null or empty.
     */
    private List<Team> allLeagueTeamList;
    /**
     * Team A's full roster, read by validateTradeOfferMinAndMaxNumOfPlayers. It stays null until
     * getPlayersAndDraftRoundsOfTeamA loads it, and that check dereferences it whenever the two
     * sides give different numbers of players.
     */
    private List<Player> allPlayersOfTeamA;

    public UserTradeServiceImpl(AllRepositories allRepositories,
                                LineupService lineupService,
                                TacticService tacticService) {
        this.allRepositories = allRepositories;
        this.lineupService = lineupService;
        this.tacticService = tacticService;
    }

    /**
     * Starts a fresh trade for the given team and drops the cached roster, so the next listing
     * reloads it for this team.
     */
    @Override
    public Trade selectTeam(Team team) {
        Trade trade = new Trade();
        trade.setTeamA(team);
        allPlayersOfTeamA = null;
        return trade;
    }

    /**
     * Returns team A's players, ordered by skills average descending, followed by its draft
     * rounds, minus anything already in offer A, so the caller only sees items not yet offered.
     * Returns an empty list when the trade, team A or offer A is null. As a side effect it stores
     * the roster on team A and rebinds each draft round's teams to the cached league teams.
     */
    @Override
    public List<BaseModel> getPlayersAndDraftRoundsOfTeamA(Trade trade) {
        List<BaseModel> resultList;
        if (trade == null || trade.getTeamA() == null || trade.getTradeOfferA() == null) {
            // Collections.emptyList is immutable, so adding to the result throws in this case.
            resultList = Collections.emptyList();
        } else {
            Team teamA = trade.getTeamA();

            List<Player> playerList = allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(teamA);
            List<DraftRound> draftRoundList = allRepositories.getRepositoryDraftRound().getDraftRoundsByTeamUser(teamA);
            teamA.setLeaguePlayers(playerList);
            setTeamToDraftRounds(draftRoundList);

            // Null slots are skipped by the helpers; removal relies on the list's equality check.
            removePlayerOfList(playerList, trade.getTradeOfferA().getPlayer1());
            removePlayerOfList(playerList, trade.getTradeOfferA().getPlayer2());
            removePlayerOfList(playerList, trade.getTradeOfferA().getPlayer3());
            removeDraftRoundOfList(draftRoundList, trade.getTradeOfferA().getDraftRound1());
            removeDraftRoundOfList(draftRoundList, trade.getTradeOfferA().getDraftRound2());
            removeDraftRoundOfList(draftRoundList, trade.getTradeOfferA().getDraftRound3());

            if (allRepositories.getServiceLocatorDataSource().isDebug()) {
                Trade aux = new Trade();
                aux.setTeamA(trade.getTeamA());
                aux.setTeamB(trade.getTeamB());
                for (Player player : playerList) {
                    getMarketValue(aux, player);
                }
            }
            resultList = new ArrayList<>();
            resultList.addAll(playerList);
            resultList.addAll(draftRoundList);
            // Loaded once per selected team A (selectTeam and acceptTrade clear it). It holds the full
            // roster, including offered players, and the roster-size checks rely on it.
            if (allPlayersOfTeamA == null || allPlayersOfTeamA.isEmpty()) {
                allPlayersOfTeamA = allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(teamA);
            }
        }
        return resultList;
    }

    /**
     * Adds the item to the first free slot of its kind in offer A. Any change to offer A
     * invalidates counter-offers that were matched against its old value, so team B and the offer
     * list are reset.
     */
    @Override
    public void selectPlayerOrDraftRoundForTeamA(Trade trade, BaseModel playerOrDraftRound) {
        if (playerOrDraftRound instanceof Player) {
            selectPlayerForTeamA(trade, (Player) playerOrDraftRound);
        } else if (playerOrDraftRound instanceof DraftRound) {
            selectDraftRoundForTeamA(trade, (DraftRound) playerOrDraftRound);
        }
        trade.setTeamB(null);
        trade.setTradeOfferList(new ArrayList<>());
    }

    /**
     * Clears the matching slot of offer A, then resets team B and the offers for the same reason
     * as a selection does.
     */
    @Override
    public void removePlayerOrDraftRoundForTeamA(Trade trade, BaseModel playerOrDraftRound) {
        if (playerOrDraftRound instanceof Player) {
            removePlayerForTeamA(trade, (Player) playerOrDraftRound);
        } else if (playerOrDraftRound instanceof DraftRound) {
            removeDraftRoundForTeamA(trade, (DraftRound) playerOrDraftRound);
        }
        trade.setTeamB(null);
        trade.setTradeOfferList(new ArrayList<>());
    }

    /**
     * Builds the candidate partners and makes up to five attempts, each against a randomly drawn
     * team, stopping once an attempt yields offers. Retries happen only when there is more than
     * one candidate, because findTradeOffers gives the same result for the same team. The offers
     * are shuffled so that acceptTrade, which takes the first one, gets a random one. Team B is
     * left as the team of the last attempt.
     */
    @Override
    public void findTrades(Trade trade) {
        List<Team> teamList = loadTeamList(trade);

        // Replacing the list before the first attempt keeps offers from an earlier search out of
        // the results.
        trade.setTradeOfferList(new ArrayList<>());

        findTrades(trade, teamList);

        if (noTradeOffers(trade, teamList)) {
            findTrades(trade, teamList);
        }
        if (noTradeOffers(trade, teamList)) {
            findTrades(trade, teamList);
        }
        if (noTradeOffers(trade, teamList)) {
            findTrades(trade, teamList);
        }
        if (noTradeOffers(trade, teamList)) {
            findTrades(trade, teamList);
        }

        if (!trade.getTradeOfferList().isEmpty()) {
            Collections.shuffle(trade.getTradeOfferList());
        }
    }

    /**
     * Executes the trade against the first offer in the list. Offer A's players and draft rounds
     * go to team B and offer B's go to team A, each saved as it moves. Offer A must be set and the
     * list non-empty, since get(0) throws on an empty list. For draft rounds only the using team
     * changes; the owning team stays. Both teams' lineups are then removed through lineupService,
     * the roster cache is cleared so the next listing reloads it, and both teams are saved.
     */
    @Override
    public void acceptTrade(Trade trade) {
        TradeOffer tradeOfferA = trade.getTradeOfferA();
        TradeOffer tradeOfferB = trade.getTradeOfferList().get(0);

        if (tradeOfferA.getPlayer1() != null) {
            tradeOfferA.getPlayer1().setTeam(trade.getTeamB());
            allRepositories.getRepositoryPlayer().save(tradeOfferA.getPlayer1());
        }

        if (tradeOfferA.getPlayer2() != null) {
            tradeOfferA.getPlayer2().setTeam(trade.getTeamB());
            allRepositories.getRepositoryPlayer().save(tradeOfferA.getPlayer2());
        }

        if (tradeOfferA.getPlayer3() != null) {
            tradeOfferA.getPlayer3().setTeam(trade.getTeamB());
            allRepositories.getRepositoryPlayer().save(tradeOfferA.getPlayer3());
        }

        if (tradeOfferB.getPlayer1() != null) {
            tradeOfferB.getPlayer1().setTeam(trade.getTeamA());
            allRepositories.getRepositoryPlayer().save(tradeOfferB.getPlayer1());
        }

        if (tradeOfferB.getPlayer2() != null) {
            tradeOfferB.getPlayer2().setTeam(trade.getTeamA());
            allRepositories.getRepositoryPlayer().save(tradeOfferB.getPlayer2());
        }

        if (tradeOfferB.getPlayer3() != null) {
            tradeOfferB.getPlayer3().setTeam(trade.getTeamA());
            allRepositories.getRepositoryPlayer().save(tradeOfferB.getPlayer3());
        }

        if (tradeOfferA.getDraftRound1() != null) {
            tradeOfferA.getDraftRound1().setTeamUser(trade.getTeamB());
            allRepositories.getRepositoryDraftRound().save(tradeOfferA.getDraftRound1());
        }

        if (tradeOfferA.getDraftRound2() != null) {
            tradeOfferA.getDraftRound2().setTeamUser(trade.getTeamB());
            allRepositories.getRepositoryDraftRound().save(tradeOfferA.getDraftRound2());
        }

        if (tradeOfferA.getDraftRound3() != null) {
            tradeOfferA.getDraftRound3().setTeamUser(trade.getTeamB());
            allRepositories.getRepositoryDraftRound().save(tradeOfferA.getDraftRound3());
        }

        if (tradeOfferB.getDraftRound1() != null) {
            tradeOfferB.getDraftRound1().setTeamUser(trade.getTeamA());
            allRepositories.getRepositoryDraftRound().save(tradeOfferB.getDraftRound1());
        }

        if (tradeOfferB.getDraftRound2() != null) {
            tradeOfferB.getDraftRound2().setTeamUser(trade.getTeamA());
            allRepositories.getRepositoryDraftRound().save(tradeOfferB.getDraftRound2());
        }

        if (tradeOfferB.getDraftRound3() != null) {
            tradeOfferB.getDraftRound3().setTeamUser(trade.getTeamA());
            allRepositories.getRepositoryDraftRound().save(tradeOfferB.getDraftRound3());
        }

        lineupService.removeTeam(trade.getTeamA());
        lineupService.removeTeam(trade.getTeamB());
        allPlayersOfTeamA = null;
        allRepositories.getRepositoryTeam().save(trade.getTeamA());
        allRepositories.getRepositoryTeam().save(trade.getTeamB());
    }

    /**
     * Trades are allowed on a game day whose subtype is LEAGUE_TRADES or whose type is ALL_STARS.
     * The repository must return a current game day.
     */
    @Override
    public boolean isValidTradeDay() {
        GameDay gameDay = allRepositories.getRepositoryGameDay().getCurrent();
        return "LEAGUE_TRADES".equals(gameDay.getSubType()) || "ALL_STARS".equals(gameDay.getType());
    }

    /**
     * Waivers are allowed only when the current game day's subtype is LEAGUE_WAIVES.
     */
    @Override
    public boolean isValidWaiveDay() {
        return "LEAGUE_WAIVES".equals(allRepositories.getRepositoryGameDay().getCurrent().getSubType());
    }

    /**
     * True when the last attempt found nothing and a different team could be drawn. With a single
     * candidate, a repeat would pick the same team and find the same nothing.
     */
    private boolean noTradeOffers(Trade trade, List<Team> teamList) {
        return trade.getTradeOfferList().isEmpty() && teamList.size() > 1;
    }

    /**
     * One attempt: shuffles the candidates, takes the first as team B, and loads its roster and
     * draft rounds only if the team holds none yet, then searches for offers. Each shuffle is
     * independent, so a team can be drawn again on a later attempt. The list must be non-empty,
     * and team B's lists must be non-null because isEmpty is called on them.
     */
    private void findTrades(Trade trade, List<Team> teamList) {
        Collections.shuffle(teamList);
        Team teamB = teamList.get(0);

        if (teamB.getLeaguePlayers().isEmpty()) {
            teamB.setLeaguePlayers(allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(teamB));
        }

        if (teamB.getDraftRounds().isEmpty()) {
            teamB.setDraftRounds(allRepositories.getRepositoryDraftRound().getDraftRoundsByTeamUser(teamB));
            // Rebinds each newly loaded round's using and owning team to the shared cached Team
            // instances.
            setTeamToDraftRounds(teamB.getDraftRounds());
        }

        trade.setTeamB(teamB);

        findTradeOffers(trade);
    }

    /**
     * Walks team B's items, players first and then draft rounds, in index order i < j < k, so each
     * combination is tried once. A bundle gets a further item only while its value is below the
     * minimum. A bundle already in range is recorded and not extended, and one above the maximum
     * is dropped. Two- and three-item totals are discounted, so adding an item can lower the
     * value: singles worth 100 and 20 make 120 * 0.8 = 96.
     */
    private void findTradeOffers(Trade trade) {
        int offerValueA = calculateOfferValue(trade, trade.getTradeOfferA().getAllTradeOffer());

        // Integer division sets the tolerance. offerValueA 120 gives 110 to 130, and any value
        // below 12 gives a zero-width range. A negative value such as -24 gives a minimum of -22
        // and a maximum of -26, so nothing can match.
        int minOfferValue = offerValueA - offerValueA / OFFER_VALUE_RANGE;
        int maxOfferValue = offerValueA + offerValueA / OFFER_VALUE_RANGE;

        List<Player> playerList = trade.getTeamB().getLeaguePlayers();
        List<DraftRound> draftRoundList = trade.getTeamB().getDraftRounds();

        List<BaseModel> tradeOfferListB = new ArrayList<>();
        tradeOfferListB.addAll(playerList);
        tradeOfferListB.addAll(draftRoundList);

        // Combinations of one, two or three items whose value falls within the range of offer A
        for (int i = 0; i < tradeOfferListB.size(); i++) {
            BaseModel baseModel1 = tradeOfferListB.get(i);
            // One TradeOffer is reused and mutated across the nested loops; addTradeOffer stores a
            // copy, so later iterations never alter recorded offers.
            TradeOffer tradeOffer = new TradeOffer();

            setBaseModel1(tradeOffer, baseModel1);
            // Slots 2 and 3 are cleared so the single item is valued alone.
            setBaseModel2(tradeOffer, null);
            setBaseModel3(tradeOffer, null);

            int offerValueB = calculateOfferValue(trade, tradeOffer.getAllTradeOffer());

            if (offerValueB >= minOfferValue && offerValueB <= maxOfferValue) {
                addTradeOffer(trade, tradeOffer);
            } else if (offerValueB < minOfferValue) {
                for (int j = i + 1; j < tradeOfferListB.size(); j++) {
                    BaseModel baseModel2 = tradeOfferListB.get(j);

                    setBaseModel2(tradeOffer, baseModel2);
                    // Slot 3 is cleared because the previous j iteration may have left a third
                    // item from the k loop.
                    setBaseModel3(tradeOffer, null);

                    offerValueB = calculateOfferValue(trade, tradeOffer.getAllTradeOffer());

                    if (offerValueB >= minOfferValue && offerValueB <= maxOfferValue) {
                        addTradeOffer(trade, tradeOffer);
                    } else if (offerValueB < minOfferValue) {
                        for (int k = j + 1; k < tradeOfferListB.size(); k++) {
                            BaseModel baseModel3 = tradeOfferListB.get(k);

                            setBaseModel3(tradeOffer, baseModel3);

                            offerValueB = calculateOfferValue(trade, tradeOffer.getAllTradeOffer());

                            if (offerValueB >= minOfferValue && offerValueB <= maxOfferValue) {
                                addTradeOffer(trade, tradeOffer);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records a copy of the candidate only if it passes three checks. Both sides must have the
     * same number of contracted players rated 85 or more, and the same number rated 90 or more.
     * The roster sizes after the swap must also pass validateTradeOfferMinAndMaxNumOfPlayers.
     */
    private void addTradeOffer(Trade trade, TradeOffer tradeOffer) {
        if (validateTradeOfferAverage(85, trade.getTradeOfferA(), tradeOffer)
                && validateTradeOfferAverage(90, trade.getTradeOfferA(), tradeOffer)
                && validateTradeOfferMinAndMaxNumOfPlayers(trade, tradeOffer)) {
            TradeOffer finalTradeOffer = new TradeOffer();
            finalTradeOffer.setPlayer1(tradeOffer.getPlayer1());
            finalTradeOffer.setPlayer2(tradeOffer.getPlayer2());
            finalTradeOffer.setPlayer3(tradeOffer.getPlayer3());
            finalTradeOffer.setDraftRound1(tradeOffer.getDraftRound1());
            finalTradeOffer.setDraftRound2(tradeOffer.getDraftRound2());
            finalTradeOffer.setDraftRound3(tradeOffer.getDraftRound3());
            trade.getTradeOfferList().add(finalTradeOffer);
        }
    }

    /**
     * Rejects one-for-three and three-for-one deals by total item count. When both sides give the
     * same number of players, roster sizes are unchanged and the deal passes. Otherwise each
     * roster after the swap must sit at least one above the tactic minimum, and must either stay
     * within the tactic maximum or not grow. With a minimum of 12 and a maximum of 15, team A of
     * 14 giving two players for one ends at 13. Team B of 15 ends at 16, which exceeds both 15 and
     * its own 15, so the deal fails.
     */
    private boolean validateTradeOfferMinAndMaxNumOfPlayers(Trade trade, TradeOffer tradeOfferB) {
        boolean valid = false;
        if (trade.getTradeOfferA().getAllTradeOffer().size() == 1 && tradeOfferB.getAllTradeOffer().size() == 3){
            return false;
        } else if (trade.getTradeOfferA().getAllTradeOffer().size() == 3 && tradeOfferB.getAllTradeOffer().size() == 1){
            return false;
        }
        int numOfPlayersA = 0;
        int numOfPlayersB = 0;
        TradeOffer tradeOfferA = trade.getTradeOfferA();
        if (tradeOfferA.getPlayer1() != null) {
            numOfPlayersA++;
        }
        if (tradeOfferA.getPlayer2() != null) {
            numOfPlayersA++;
        }
        if (tradeOfferA.getPlayer3() != null) {
            numOfPlayersA++;
        }
        if (tradeOfferB.getPlayer1() != null) {
            numOfPlayersB++;
        }
        if (tradeOfferB.getPlayer2() != null) {
            numOfPlayersB++;
        }
        if (tradeOfferB.getPlayer3() != null) {
            numOfPlayersB++;
        }
        if(numOfPlayersA == numOfPlayersB){
            return true;
        } else {
            // Team A's size comes from the cached full roster, which still includes the offered
            // players; team B's size comes from its loaded league players.
            int newNumOfPlayersA = allPlayersOfTeamA.size() - numOfPlayersA + numOfPlayersB;
            int newNumOfPlayersB = trade.getTeamB().getLeaguePlayers().size() - numOfPlayersB + numOfPlayersA;

            if (newNumOfPlayersA >= tacticService.getMinNumOfPlayers() + 1 && newNumOfPlayersB >= tacticService.getMinNumOfPlayers() + 1) {
                if (newNumOfPlayersA <= tacticService.getMaxNumOfPlayers() || newNumOfPlayersA <= allPlayersOfTeamA.size()) {
                    if (newNumOfPlayersB <= tacticService.getMaxNumOfPlayers() || newNumOfPlayersB <= trade.getTeamB().getLeaguePlayers().size()) {
                        valid = true;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Counts, on each side, the players whose skills average reaches the threshold and who have
     * more than one contract year, and passes only when the counts are equal. It is called with 85
     * and 90, so a side giving a 92-rated player on a two-year deal must get back one rated 90 or
     * more. Players on one-year deals are not counted at all.
     */
    private boolean validateTradeOfferAverage(int skillAverage, TradeOffer tradeOfferA, TradeOffer tradeOfferB) {
        boolean valid = true;
        int numOfPlayersWithAverageA = 0;
        int numOfPlayersWithAverageB = 0;

        if (tradeOfferA.getPlayer1() != null && tradeOfferA.getPlayer1().getSkillsAverage() >= skillAverage &&
                tradeOfferA.getPlayer1().getYearsContract() > 1) {
            numOfPlayersWithAverageA++;
        }
        if (tradeOfferA.getPlayer2() != null && tradeOfferA.getPlayer2().getSkillsAverage() >= skillAverage &&
                tradeOfferA.getPlayer2().getYearsContract() > 1) {
            numOfPlayersWithAverageA++;
        }
        if (tradeOfferA.getPlayer3() != null && tradeOfferA.getPlayer3().getSkillsAverage() >= skillAverage &&
                tradeOfferA.getPlayer3().getYearsContract() > 1) {
            numOfPlayersWithAverageA++;
        }
        if (tradeOfferB.getPlayer1() != null && tradeOfferB.getPlayer1().getSkillsAverage() >= skillAverage &&
                tradeOfferB.getPlayer1().getYearsContract() > 1) {
            numOfPlayersWithAverageB++;
        }
        if (tradeOfferB.getPlayer2() != null && tradeOfferB.getPlayer2().getSkillsAverage() >= skillAverage &&
                tradeOfferB.getPlayer2().getYearsContract() > 1) {
            numOfPlayersWithAverageB++;
        }
        if (tradeOfferB.getPlayer3() != null && tradeOfferB.getPlayer3().getSkillsAverage() >= skillAverage &&
                tradeOfferB.getPlayer3().getYearsContract() > 1) {
            numOfPlayersWithAverageB++;
        }
        return numOfPlayersWithAverageA == numOfPlayersWithAverageB ? valid : false;
    }

    /**
     * Sums player values from getMarketValue and draft-round market values as stored, then
     * discounts bundles. The compound assignment truncates the double product back to int, so 50 +
     * 40 = 90 becomes 72 for two items and 30 + 30 + 30 = 90 becomes 54 for three. An empty list
     * gives 0.
     */
    private int calculateOfferValue(Trade trade, List<BaseModel> tradeOfferList) {
        int offerValue = 0;
        for (BaseModel baseModel : tradeOfferList) {
            if (baseModel instanceof Player) {
                offerValue += getMarketValue(trade, (Player) baseModel);
            } else if (baseModel instanceof DraftRound) {
                offerValue += ((DraftRound) baseModel).getMarketValue();
            }
        }
        if (tradeOfferList.size() == 2) {
            offerValue *= 0.8;
        } else if (tradeOfferList.size() >= 3) {
            offerValue *= 0.6;
        }
        return offerValue;
    }

    /**
     * Values the player without a trade, so the user-team discount never applies.
     */
    @Override
    public int getMarketValue(Player player) {
        return getMarketValue(null, player);
    }

    /**
     * Value rises by 6 per point that skills average plus potential exceeds 140, and by 3 per year
     * of age under 20; it falls the same way past 20. It drops by 1 per whole million of salary.
     * Average 80, potential 85, age 25 and salary 5,000,000 give 25 * 6 = 150, minus 15, minus 5,
     * making 130. The user-team discount comes before the floor, and only players with exactly one
     * contract year have a negative value raised to 0.
     */
    private int getMarketValue(Trade trade, Player player) {
        int playerMarketValue = (player.getSkillsAverage() + player.getPotential() - 140);

        playerMarketValue *= 6;
        playerMarketValue += (20 - player.getAge()) * 3;
        playerMarketValue -= player.getSalary() / 1000000;

        playerMarketValue = modifyMarketValueByUserTeam(trade, player, playerMarketValue);

        if (playerMarketValue < 0 && player.getYearsContract() == 1) {
            playerMarketValue = 0;
        }
        return playerMarketValue;
    }

    /**
     * Players of the user team taking part in the trade lose a twelfth of their value by integer
     * division, so 130 becomes 130 - 10 = 120. Ids are compared as int values, and the player must
     * have a team whenever a user team is found.
     */
    private int modifyMarketValueByUserTeam(Trade trade, Player player, int marketValue) {
        Team userTeam = getUserTeamOfTrade(trade);
        return (userTeam != null && userTeam.getId().intValue() == player.getTeam().getId().intValue()) ?
                marketValue - marketValue / OFFER_VALUE_RANGE : marketValue;
    }

    /**
     * Returns team A if it is the user team, else team B if it is, else null; a null trade also
     * gives null.
     */
    private Team getUserTeamOfTrade(Trade trade) {
        Team team = null;
        if (trade != null) {
            if (trade.getTeamA() != null && trade.getTeamA().getUserTeam()) {
                team = trade.getTeamA();
            } else if (trade.getTeamB() != null && trade.getTeamB().getUserTeam()) {
                team = trade.getTeamB();
            }
        }
        return team;
    }

    /**
     * When team A is the user team, the candidates are every league team except A, removed from
     * the repository's list by equality. Otherwise, including a null flag, the only candidate is
     * the user team.
     */
    private List<Team> loadTeamList(Trade trade) {
        Boolean userTeam = trade.getTeamA().getUserTeam();
        List<Team> teamList;
        if (userTeam != null && userTeam) {
            teamList = allRepositories.getRepositoryTeam().getTypeLeague();
            teamList.remove(trade.getTeamA());
        } else {
            teamList = new ArrayList<>();
            teamList.add(allRepositories.getRepositoryTeam().getUserTeam());
        }
        return teamList;
    }

    /**
     * Fills slot 1 with either a player or a draft round and clears the other kind, so a slot
     * never holds both; null clears the slot.
     */
    private void setBaseModel1(TradeOffer tradeOffer, BaseModel baseModel) {
        if (baseModel == null) {
            tradeOffer.setPlayer1(null);
            tradeOffer.setDraftRound1(null);
        } else if (baseModel instanceof Player) {
            tradeOffer.setPlayer1((Player) baseModel);
            tradeOffer.setDraftRound1(null);
        } else if (baseModel instanceof DraftRound) {
            tradeOffer.setPlayer1(null);
            tradeOffer.setDraftRound1((DraftRound) baseModel);
        }
    }

    /**
     * Same rule as setBaseModel1, for slot 2.
     */
    private void setBaseModel2(TradeOffer tradeOffer, BaseModel baseModel) {
        if (baseModel == null) {
            tradeOffer.setPlayer2(null);
            tradeOffer.setDraftRound2(null);
        } else if (baseModel instanceof Player) {
            tradeOffer.setPlayer2((Player) baseModel);
            tradeOffer.setDraftRound2(null);
        } else if (baseModel instanceof DraftRound) {
            tradeOffer.setPlayer2(null);
            tradeOffer.setDraftRound2((DraftRound) baseModel);
        }
    }

    /**
     * Same rule as setBaseModel1, for slot 3.
     */
    private void setBaseModel3(TradeOffer tradeOffer, BaseModel baseModel) {
        if (baseModel == null) {
            tradeOffer.setPlayer3(null);
            tradeOffer.setDraftRound3(null);
        } else if (baseModel instanceof Player) {
            tradeOffer.setPlayer3((Player) baseModel);
            tradeOffer.setDraftRound3(null);
        } else if (baseModel instanceof DraftRound) {
            tradeOffer.setPlayer3(null);
            tradeOffer.setDraftRound3((DraftRound) baseModel);
        }
    }

    /**
     * Puts the player in the first empty player slot of offer A unless a slot already holds a
     * player with the same id. When all three slots are taken, the player is ignored.
     */
    private void selectPlayerForTeamA(Trade trade, Player player) {
        if ((trade.getTradeOfferA().getPlayer1() != null && trade.getTradeOfferA().getPlayer1().getId().intValue() == player.getId().intValue()) ||
                (trade.getTradeOfferA().getPlayer2() != null && trade.getTradeOfferA().getPlayer2().getId().intValue() == player.getId().intValue()) ||
                (trade.getTradeOfferA().getPlayer3() != null && trade.getTradeOfferA().getPlayer3().getId().intValue() == player.getId().intValue())) {
            // do nothing, because is the same player
        } else {
            if (trade.getTradeOfferA().getPlayer1() == null) {
                trade.getTradeOfferA().setPlayer1(player);
            } else if (trade.getTradeOfferA().getPlayer2() == null) {
                trade.getTradeOfferA().setPlayer2(player);
            } else if (trade.getTradeOfferA().getPlayer3() == null) {
                trade.getTradeOfferA().setPlayer3(player);
            }
        }
    }

    /**
     * Same rule as selectPlayerForTeamA, applied to the draft-round slots and compared by id.
     */
    private void selectDraftRoundForTeamA(Trade trade, DraftRound draftRound) {
        if ((trade.getTradeOfferA().getDraftRound1() != null && trade.getTradeOfferA().getDraftRound1().getId().intValue() == draftRound.getId().intValue()) ||
                (trade.getTradeOfferA().getDraftRound2() != null && trade.getTradeOfferA().getDraftRound2().getId().intValue() == draftRound.getId().intValue()) ||
                (trade.getTradeOfferA().getDraftRound3() != null && trade.getTradeOfferA().getDraftRound3().getId().intValue() == draftRound.getId().intValue())) {
            // do nothing, because is the same draft round
        } else {
            if (trade.getTradeOfferA().getDraftRound1() == null) {
                trade.getTradeOfferA().setDraftRound1(draftRound);
            } else if (trade.getTradeOfferA().getDraftRound2() == null) {
                trade.getTradeOfferA().setDraftRound2(draftRound);
            } else if (trade.getTradeOfferA().getDraftRound3() == null) {
                trade.getTradeOfferA().setDraftRound3(draftRound);
            }
        }
    }

    /**
     * Clears the first player slot whose id matches. The other slots keep their positions, leaving
     * a gap that selectPlayerForTeamA fills next.
     */
    private void removePlayerForTeamA(Trade trade, Player player) {
        if (trade.getTradeOfferA().getPlayer1() != null && trade.getTradeOfferA().getPlayer1().getId().intValue() == player.getId().intValue()) {
            trade.getTradeOfferA().setPlayer1(null);
        } else if (trade.getTradeOfferA().getPlayer2() != null && trade.getTradeOfferA().getPlayer2().getId().intValue() == player.getId().intValue()) {
            trade.getTradeOfferA().setPlayer2(null);
        } else if (trade.getTradeOfferA().getPlayer3() != null && trade.getTradeOfferA().getPlayer3().getId().intValue() == player.getId().intValue()) {
            trade.getTradeOfferA().setPlayer3(null);
        }
    }

    /**
     * Clears the first draft-round slot whose id matches, leaving any gap for
     * selectDraftRoundForTeamA to fill.
     */
    private void removeDraftRoundForTeamA(Trade trade, DraftRound draftRound) {
        if (trade.getTradeOfferA().getDraftRound1() != null && trade.getTradeOfferA().getDraftRound1().getId().intValue() == draftRound.getId().intValue()) {
            trade.getTradeOfferA().setDraftRound1(null);
        } else if (trade.getTradeOfferA().getDraftRound2() != null && trade.getTradeOfferA().getDraftRound2().getId().intValue() == draftRound.getId().intValue()) {
            trade.getTradeOfferA().setDraftRound2(null);
        } else if (trade.getTradeOfferA().getDraftRound3() != null && trade.getTradeOfferA().getDraftRound3().getId().intValue() == draftRound.getId().intValue()) {
            trade.getTradeOfferA().setDraftRound3(null);
        }
    }

    /**
     * Removes by the list's equality check and ignores empty slots of offer A.
     */
    private void removePlayerOfList(List<Player> playerList, Player player) {
        if (player != null) {
            playerList.remove(player);
        }
    }

    private void removeDraftRoundOfList(List<DraftRound> draftRoundList, DraftRound draftRound) {
        if (draftRound != null) {
            draftRoundList.remove(draftRound);
        }
    }

    /**
     * Fills the league-team cache when it is null or empty, then rebinds every draft round in the
     * list to those teams.
     */
    private void setTeamToDraftRounds(List<DraftRound> draftRoundList) {
        if (allLeagueTeamList == null || allLeagueTeamList.isEmpty()) {
            allLeagueTeamList = allRepositories.getRepositoryTeam().getTypeLeague();
        }
        for (DraftRound draftRound : draftRoundList) {
            loadTeamsInDraftRounds(draftRound);
        }
    }

    /**
     * Replaces the round's using and owning team with the cached team that has the same id; if no
     * cached team matches, the original reference stays. Both references must be non-null, since
     * their ids are read for every cached team.
     */
    private void loadTeamsInDraftRounds(DraftRound draftRound) {
        for (Team team : allLeagueTeamList) {
            if (team.getId().intValue() == draftRound.getTeamUser().getId().intValue()) {
                draftRound.setTeamUser(team);
            }
            if (team.getId().intValue() == draftRound.getTeamOwner().getId().intValue()) {
                draftRound.setTeamOwner(team);
            }
        }
    }
}

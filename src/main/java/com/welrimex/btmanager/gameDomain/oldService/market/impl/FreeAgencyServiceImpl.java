package com.welrimex.btmanager.gameDomain.oldService.market.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.market.FreeAgencyService;
import com.welrimex.btmanager.gameDomain.oldService.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.oldService.match.RouletteService;
import com.welrimex.btmanager.gameDomain.oldService.team.FindNecessaryPlayersPositionInTeamService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The FREE_AGENCY day. The user's offers are decided one at a time, each earlier offer of the day
 * to the same player lowering the odds. When the day is played, the computer teams under the
 * minimum roster make offer rounds to the best affordable free agents of the position they lack:
 * round n offers up to salary index n, a player offered by several teams weighs only the best
 * offer, and once the top index is reached a player takes his best offer without a draw.
 */
public class FreeAgencyServiceImpl implements FreeAgencyService {

    /**
     * The same penalty per earlier attempt as SignPlayerServiceImpl gives renewals.
     */
    private static final int PROBABILITY_PENALTY = 10;
    /**
     * Offers up to this amount fit any cap, as in SignPlayerServiceImpl.isValidSalaryCap.
     */
    private static final int SALARY_ALWAYS_ALLOWED = 2000000;

    private final AllRepositories allRepositories;
    private final GetSalaryService getSalaryService;
    private final TacticService tacticService;
    private final FindNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService;

    public FreeAgencyServiceImpl(AllRepositories allRepositories, GetSalaryService getSalaryService,
                                 TacticService tacticService,
                                 FindNecessaryPlayersPositionInTeamService findNecessaryPlayersPositionInTeamService) {
        this.allRepositories = allRepositories;
        this.getSalaryService = getSalaryService;
        this.tacticService = tacticService;
        this.findNecessaryPlayersPositionInTeamService = findNecessaryPlayersPositionInTeamService;
    }

    @Override
    public void doRoundOffers(GameDay gameDay, List<Player> playerList) {
        if (!"FREE_AGENCY".equals(gameDay.getType())) {
            return;
        }
        List<Team> teams = new ArrayList<>();
        for (Team team : allRepositories.getRepositoryTeam().getTypeLeague()) {
            if (!Boolean.TRUE.equals(team.getUserTeam())) {
                teams.add(team);
            }
        }
        List<Player> freeAgents = new ArrayList<>();
        for (Player player : playerList) {
            if (player.getTeam() == null && player.getLeaguePlayer()) {
                freeAgents.add(player);
            }
        }
        Collections.sort(freeAgents, new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                return p2.getSkillsAverage().compareTo(p1.getSkillsAverage());
            }
        });

        // Every round from the top index on signs at least one player, so the rounds end once no
        // team needs players or can afford any free agent.
        for (int round = 0; ; round++) {
            Map<Player, Offer> bestOffers = new LinkedHashMap<>();
            Collections.shuffle(teams);
            for (Team team : teams) {
                List<Player> roster = getRoster(team, playerList);
                if (roster.size() >= tacticService.getMinNumOfPlayers()) {
                    continue;
                }
                Offer offer = makeOffer(team, roster, freeAgents, round);
                if (offer != null) {
                    Offer best = bestOffers.get(offer.getPlayer());
                    if (best == null || getPercent(offer) > getPercent(best)) {
                        bestOffers.put(offer.getPlayer(), offer);
                    }
                }
            }
            if (bestOffers.isEmpty()) {
                break;
            }
            for (Offer offer : bestOffers.values()) {
                int[] salaryOffers = getSalaryService.getSalaryOffers(offer.getPlayer());
                boolean lastRound = round >= salaryOffers.length - 1;
                if (lastRound || isAccepted(getPercent(offer))) {
                    sign(offer.getTeam(), offer.getPlayer(), offer.getYearsContract(),
                            salaryOffers[offer.getSalaryOffer()]);
                    freeAgents.remove(offer.getPlayer());
                }
            }
        }
    }

    @Override
    public Boolean doRoundOffer(Offer offer) {
        Team team = offer.getTeam();
        Player player = offer.getPlayer();
        int[] salaryOffers = offer.getSalaryOffers();
        int salaryOfferIndex = offer.getSalaryOffer();
        Game game = allRepositories.getRepositoryGame().getCurrent();

        int numOfOffers = allRepositories.getOfferDataSource()
                .getSinceByTeamAndPlayer(game.getCurrentDay(), team, player).size();
        Integer loyalty = player.getTeam() == null ? null : player.getLoyalty();
        int percent = getSalaryService.getPercentToSign(offer.getYearsContract(), salaryOfferIndex, loyalty)
                - numOfOffers * PROBABILITY_PENALTY;

        boolean accepted = isAccepted(percent);
        if (accepted) {
            sign(team, player, offer.getYearsContract(), salaryOffers[salaryOfferIndex]);
            allRepositories.getRepositoryPlayer().save(player);
        }
        // Saved like SignPlayerServiceImpl saves offers: with the amount instead of the index.
        offer.setAccepted(accepted);
        offer.setDay(game.getCurrentDay());
        offer.setSalaryOffer(salaryOffers[salaryOfferIndex]);
        allRepositories.getOfferDataSource().save(offer);
        return accepted;
    }

    /**
     * Prefers the best free agent whose first, then second, position is the one the team lacks,
     * then any; he must fit the cap at least with the lowest offer. The index is the highest that
     * fits, up to the round number. Returns null when nobody fits.
     */
    private Offer makeOffer(Team team, List<Player> roster, List<Player> freeAgents, int round) {
        int position = findNecessaryPlayersPositionInTeamService.findLessPosition(roster);
        int teamSalary = 0;
        for (Player player : roster) {
            teamSalary += player.getSalary();
        }
        Player chosen = null;
        for (int pass = 0; pass < 3 && chosen == null; pass++) {
            for (Player player : freeAgents) {
                boolean positionOk = pass == 2
                        || (pass == 0 && player.getPositionFirst() == position)
                        || (pass == 1 && player.getPositionSecond() == position);
                if (positionOk && fits(team, teamSalary, getSalaryService.getSalaryOffers(player)[0])) {
                    chosen = player;
                    break;
                }
            }
        }
        if (chosen == null) {
            return null;
        }
        int[] salaryOffers = getSalaryService.getSalaryOffers(chosen);
        int index = Math.min(round, salaryOffers.length - 1);
        while (index > 0 && !fits(team, teamSalary, salaryOffers[index])) {
            index--;
        }
        Offer offer = new Offer();
        offer.setTeam(team);
        offer.setPlayer(chosen);
        offer.setYearsContract(getSalaryService.getYearsContract(chosen));
        offer.setSalaryOffer(index);
        return offer;
    }

    /**
     * Players of the team with contract years left, as SignPlayerServiceImpl counts them.
     */
    private List<Player> getRoster(Team team, List<Player> playerList) {
        List<Player> roster = new ArrayList<>();
        for (Player player : playerList) {
            if (player.getTeam() != null && player.getTeam().getId().intValue() == team.getId().intValue()
                    && player.getYearsContract() > 0) {
                roster.add(player);
            }
        }
        return roster;
    }

    private boolean fits(Team team, int teamSalary, int salary) {
        return teamSalary + salary <= team.getSalaryCap() || salary <= SALARY_ALWAYS_ALLOWED;
    }

    private int getPercent(Offer offer) {
        return getSalaryService.getPercentToSign(offer.getYearsContract(), offer.getSalaryOffer(), null);
    }

    /**
     * The same strict draw against the roulette range as SignPlayerServiceImpl.signPlayer.
     */
    private boolean isAccepted(int percent) {
        return BlankUtils.getRandomValue(RouletteService.RANDOM_MIN_VALUE, RouletteService.RANDOM_MAX_VALUE) < percent;
    }

    private void sign(Team team, Player player, int yearsContract, int salary) {
        player.setTeam(team);
        player.setYearsContract(yearsContract);
        player.setSalary(salary);
    }
}

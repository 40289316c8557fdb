/*
 * Decides whether a team may offer a contract to a player and, outside free agency, settles the
 * offer at once with a random roll against an acceptance probability. signPlayer first calls
 * playerCouldSignByTeam, which runs the game-day, roster-size, salary-cap and offer-limit checks
 * in that order and returns the first error code, or null. Only on null does signing go on. In
 * free agency the offer goes to the free-agency service. Otherwise the probability comes from the
 * salary service, lowered by earlier offers from the player's own team and by a better teammate at
 * his position. Offers saved through the repositories feed back into the later limit checks.
 */
package com.welrimex.btmanager.gameDomain.oldService.market.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.market.FreeAgencyService;
import com.welrimex.btmanager.gameDomain.oldService.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.oldService.market.SignPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.match.RouletteService;
import com.welrimex.btmanager.gameDomain.oldService.team.GetFinancesService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

public class SignPlayerServiceImpl implements SignPlayerService {

    /**
     * In isValidSalaryCap, a team re-signing its own player gets its cap raised by one fifth, so a
     * cap of 10,000,000 becomes 12,000,000.
     */
    public static final int SALARY_CAP_EXTRA_DIVIDER = 5;
    /**
     * Caps the offers a team can record today to its own player. It also caps, outside free
     * agency, the offers a team can have since the current day number.
     */
    public static final int MAX_OFFERS_PER_DAY = 3;
    /**
     * Points taken from the acceptance percentage for each offer already recorded today by the
     * player's own team. For example, two earlier offers turn 70 into 50, and the result never
     * goes below 0.
     */
    private static final int PROBABILITY_PENALTY = 10;

    /**
     * Look-back window: an outside team that made any offer to the same player since five days
     * before the current day is refused.
     */
    private static final int NUM_OF_DAYS = 5;

    private final TacticService tacticService;
    private final GetSalaryService getSalaryService;
    private final GetFinancesService getFinancesService;
    private final FreeAgencyService freeAgencyService;
    private final AllRepositories allRepositories;

    public SignPlayerServiceImpl(TacticService tacticService, GetSalaryService getSalaryService,
                                 GetFinancesService getFinancesService,
                                 FreeAgencyService freeAgencyService, AllRepositories allRepositories) {
        this.tacticService = tacticService;
        this.getSalaryService = getSalaryService;
        this.getFinancesService = getFinancesService;
        this.freeAgencyService = freeAgencyService;
        this.allRepositories = allRepositories;
    }

    @Override
    public boolean signPlayer(Offer offer) {
        boolean offerAccepted;
        Team team = offer.getTeam();
        Player player = offer.getPlayer();
        int yearsContract = offer.getYearsContract();
        int salaryOfferIndex = offer.getSalaryOffer();
        int[] salaryOffers = offer.getSalaryOffers();

        // salaryOfferIndex selects one amount from salaryOffers, and the checks run against that
        // amount. Any error code ends the attempt without saving the offer.
        String errorMessage = playerCouldSignByTeam(team, player, salaryOffers[salaryOfferIndex]);
        if (errorMessage != null) {
            offerAccepted = false;
        } else {
            GameDay gameDay = getCurrentGameDay();
            // In free agency the result comes entirely from freeAgencyService, and nothing is
            // stored here.
            if ("FREE_AGENCY".equals(gameDay.getType())) {
                offerAccepted = freeAgencyService.doRoundOffer(offer);
            } else {
                // The index, not the amount, is passed as the salary offer. A null attempt count
                // makes the method count today's offers itself.
                int probability = getProbabilityToAccept(team, player, yearsContract, salaryOfferIndex, null);
                int randomValue = BlankUtils.getRandomValue(RouletteService.RANDOM_MIN_VALUE, RouletteService.RANDOM_MAX_VALUE);
                // The offer is accepted only when the roll is strictly below the probability.
                if (randomValue < probability) {
                    // On acceptance the player moves to the team with the offered years and the
                    // chosen amount, and he is saved before the offer.
                    player.setTeam(team);
                    player.setYearsContract(yearsContract);
                    player.setSalary(salaryOffers[salaryOfferIndex]);
                    allRepositories.getRepositoryPlayer().save(player);
                    offer.setAccepted(true);
                } else {
                    offer.setAccepted(false);
                }
                // The offer is saved whether accepted or not, stamped with the current day, and
                // salaryOffer is overwritten from the index to the actual amount. These saved rows
                // are what the daily and five-day limits count later.
                Game game = allRepositories.getRepositoryGame().getCurrent();
                offer.setDay(game.getCurrentDay());
                offer.setSalaryOffer(salaryOffers[salaryOfferIndex]);
                allRepositories.getOfferDataSource().save(offer);
                offerAccepted = offer.getAccepted();
            }
        }
        return offerAccepted;
    }

    /**
     * Starts from the salary service's percentage for the years, the salary index and the loyalty;
     * loyalty is passed only when the player already has a team. For his own team, each offer
     * recorded today costs PROBABILITY_PENALTY points, floored at 0. A player with a skills
     * average of at least 80 or a potential of at least 90, if not above the best other player at
     * his first position, is cut further with integer maths. If he is younger the value is
     * multiplied by three quarters, otherwise halved, so 60 becomes 45 or 30.
     */
    @Override
    public int getProbabilityToAccept(Team team, Player playerToSign, Integer yearsContract,
                                      Integer salaryOffer, Integer numOfAttempts) {
        Integer loyalty;
        if (playerToSign.getTeam() == null) {
            loyalty = null;
        } else {
            loyalty = playerToSign.getLoyalty();
        }
        // A caller may pass its own count; null falls back to the offers saved today for this team
        // and player.
        if (numOfAttempts == null) {
            numOfAttempts = getNumOfRejections(team, playerToSign);
        }
        int value = getSalaryService.getPercentToSign(yearsContract, salaryOffer, loyalty);
        if (numOfAttempts > 0 && isPlayerOfThisTeam(team, playerToSign)) {
            value -= (numOfAttempts * PROBABILITY_PENALTY);
            if (value < 0) {
                value = 0;
            }
        }

        if (playerToSign.getSkillsAverage() >= 80 || playerToSign.getPotential() >= 90) {
            Player bestPlayer = getBestPlayerInTeamByPosition(team, playerToSign);
            if (bestPlayer != null) {
                if (playerToSign.getSkillsAverage() <= bestPlayer.getSkillsAverage()) {
                    if (playerToSign.getAge() < bestPlayer.getAge()) {
                        value = value * 3 / 4;
                    } else {
                        value = value / 2;
                    }
                }
            }
        }
        return value;
    }

    /**
     * The best other player at playerToSign's first position, or null if nobody else plays it. On
     * ties, the first player in list order is kept.
     */
    private Player getBestPlayerInTeamByPosition(Team team, Player playerToSign) {
        Player bestPlayer = null;
        for (Player player : team.getLeaguePlayers()) {
            if (player.getPositionFirst().equals(playerToSign.getPositionFirst())
                    && !player.getId().equals(playerToSign.getId())) {
                if (bestPlayer == null) {
                    bestPlayer = player;
                } else {
                    if (bestPlayer.getSkillsAverage() < player.getSkillsAverage()) {
                        bestPlayer = player;
                    }
                }
            }
        }
        return bestPlayer;
    }

    /**
     * Returns null when every check passes, otherwise the error code of the first check that
     * fails.
     */
    @Override
    public String playerCouldSignByTeam(Team team, Player player, int playerSalaryOffer) {
        String errorMessage;

        // An empty roster is loaded from the repository, ordered by average descending, because
        // the roster count and the best-player search both read team.getLeaguePlayers().
        if (team.getLeaguePlayers().isEmpty()) {
            List<Player> leaguePlayers = allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
            team.setLeaguePlayers(leaguePlayers);
        }
        int maxNumOfPlayersByTeam = tacticService.getMaxNumOfPlayers();

        if (!isValidFreeAgencyGameDay(team, player)) {
            errorMessage = "ERROR_INVALID_GAME_DAY";
        } else if (getNumOfPlayersInTeam(team) >= maxNumOfPlayersByTeam) {
            errorMessage = "ERROR_MAX_NUM_OF_PLAYERS_IN_TEAM";
        } else if (!isValidSalaryCap(team, player, playerSalaryOffer)) {
            errorMessage = "ERROR_NOT_ENOUGH_SALARY_CAP";
        } else {
            errorMessage = couldAcceptMoreOffersError(team, player);
        }
        return errorMessage;
    }

    /**
     * Only players with more than zero contract years count toward the roster limit.
     */
    private int getNumOfPlayersInTeam(Team team) {
        int numOfPlayers = 0;
        for (Player player : team.getLeaguePlayers()) {
            if (player.getYearsContract() > 0) {
                numOfPlayers++;
            }
        }
        return numOfPlayers;
    }

    /**
     * For the team's own player, the offer is refused once today's offers reach
     * MAX_OFFERS_PER_DAY. For anyone else outside free agency, it is refused when the team's
     * offers since the current day reach that limit, or when any offer to this player falls in the
     * last NUM_OF_DAYS. In free agency no limit applies here.
     */
    private String couldAcceptMoreOffersError(Team team, Player player) {
        String errorMessage = null;
        if (isPlayerOfThisTeam(team, player)) {
            int numOfRejections = getNumOfRejections(team, player);
            if (numOfRejections >= MAX_OFFERS_PER_DAY) {
                errorMessage = "ERROR_RENEWALS_END";
            }
        } else {
            GameDay gameDay = allRepositories.getRepositoryGameDay().getCurrent();
            if (!"FREE_AGENCY".equals(gameDay.getType())) {
                int days = gameDay.getDay();
                List<Offer> offerList = allRepositories.getOfferDataSource().getSinceByTeam(days, team);
                if (offerList.size() >= MAX_OFFERS_PER_DAY) {
                    errorMessage = "ERROR_MAX_OFFERS_PER_DAY";
                } else {
                    // For example, on day 12 this looks at offers since day 7.
                    days = gameDay.getDay() - NUM_OF_DAYS;
                    offerList = allRepositories.getOfferDataSource().getSinceByTeamAndPlayer(days, team, player);
                    if (!offerList.isEmpty()) {
                        errorMessage = "ERROR_NO_ACCEPT_MORE_OFFERS";
                    }
                }
            }
        }
        return errorMessage;
    }

    /**
     * Counts every offer saved for this team and player since the game's current day, whether it
     * was accepted or rejected.
     */
    private int getNumOfRejections(Team team, Player player) {
        Game game = allRepositories.getRepositoryGame().getCurrent();
        List<Offer> offerList = allRepositories.getOfferDataSource().getSinceByTeamAndPlayer(game.getCurrentDay(), team, player);
        return offerList.size();
    }

    /**
     * Passes when the team's current salary plus the offer fits the cap, raised by a fifth for the
     * team's own player. It also passes whenever the offer is at most 2,000,000. For example, with
     * a cap of 10,000,000, a payroll of 9,500,000 and an offer of 1,000,000 to an outsider, the
     * total of 10,500,000 exceeds the cap, but the offer still passes under the 2,000,000 rule.
     */
    private boolean isValidSalaryCap(Team team, Player player, int playerSalaryOffer) {
        boolean validSalary = false;
        int currentTeamSalary = getFinancesService.getTeamCurrentSalary(team);
        int teamSalaryCap = team.getSalaryCap();
        // Ids are compared as int values, so two distinct Integer objects holding the same id
        // still match.
        if (player.getTeam() != null && player.getTeam().getId().intValue() == team.getId().intValue()) {
            teamSalaryCap += (teamSalaryCap / SALARY_CAP_EXTRA_DIVIDER);
        }
        if ((currentTeamSalary + playerSalaryOffer) <= teamSalaryCap) {
            validSalary = true;
        } else if (playerSalaryOffer <= 2000000) {
            validSalary = true;
        }
        return validSalary;
    }

    /**
     * Own players can be re-signed on any day type. Players from other teams only on LEAGUE,
     * ALL_STARS or FREE_AGENCY days.
     */
    private boolean isValidFreeAgencyGameDay(Team team, Player player) {
        boolean validGameDay = true;
        if (!isPlayerOfThisTeam(team, player)) {
            GameDay gameDay = getCurrentGameDay();
            if (!"LEAGUE".equals(gameDay.getType())
                    && !"ALL_STARS".equals(gameDay.getType())) {
                if (!"FREE_AGENCY".equals(gameDay.getType())) {
                    validGameDay = false;
                }
            }
        }
        return validGameDay;
    }

    private GameDay getCurrentGameDay() {
        return allRepositories.getRepositoryGameDay().getCurrent();
    }

    /**
     * A player with no team belongs to no team, and ids are compared by int value.
     */
    private boolean isPlayerOfThisTeam(Team team, Player player) {
        return player.getTeam() != null && player.getTeam().getId().intValue() == team.getId().intValue();
    }
}

/*
 * On a game day of type "RENEWALS", walks the league teams and settles players whose contract
 * years have run out. For the user team those players are simply released. For computer teams the
 * lineup is first set automatically, then each expired player who is in that lineup, or is young
 * with high potential, or is veteran and highly skilled, gets a salary offer that must fit under
 * the team's extended cap and is accepted or refused by a random roll, with one better offer on
 * refusal. Every player not renewed has contract, salary and team cleared, is removed from roster
 * and lineup, and is saved.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.market.GetSalaryService;
import com.welrimex.btmanager.gameDomain.oldService.market.SignPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.market.impl.SignPlayerServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.match.RouletteService;
import com.welrimex.btmanager.gameDomain.oldService.team.GetFinancesService;
import com.welrimex.btmanager.gameDomain.oldService.team.LineupService;
import com.welrimex.btmanager.gameDomain.oldService.team.RenewPlayersService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class RenewPlayersServiceImpl implements RenewPlayersService {

    private final AllRepositories allRepositories;
    private final LineupService lineupService;
    private final GetSalaryService getSalaryService;
    private final SignPlayerService signPlayerService;
    private final GetFinancesService getFinancesService;

    public RenewPlayersServiceImpl(AllRepositories allRepositories,
                                   LineupService lineupService, GetSalaryService getSalaryService,
                                   SignPlayerService signPlayerService, GetFinancesService getFinancesService) {
        this.allRepositories = allRepositories;
        this.lineupService = lineupService;
        this.getSalaryService = getSalaryService;
        this.signPlayerService = signPlayerService;
        this.getFinancesService = getFinancesService;
    }

    @Override
    public void renewPlayers(GameDay gameDay, List<Team> teamList) {

        // Any other day type leaves every team untouched, so calling this on every game day is
        // harmless.
        if (!"RENEWALS".equals(gameDay.getType())) {
            return;
        }

        for (Team team : teamList) {
            if (!"LEAGUE".equals(team.getType())) {
                continue;
            }
            // User teams are never renewed automatically; their expired contracts just end.
            if (team.getUserTeam()) {
                finishTeamRenewals(team);
            } else {
                attemptToRenewTeam(team);
            }
        }
    }

    private void finishTeamRenewals(Team team) {
        // Players are collected first and removed afterwards so that getLeaguePlayers is not
        // changed while the loop is walking it.
        List<Player> playersToSendToFreeAgency = new ArrayList<>();
        for (Player player : team.getLeaguePlayers()) {
            if (player.getYearsContract() <= 0) {
                playersToSendToFreeAgency.add(player);
            }
        }
        for (Player player : playersToSendToFreeAgency) {
            sendPlayerToFreeAgency(team, player);
        }
        // lineupService.removeTeam is called only when at least one player left.
        if (!playersToSendToFreeAgency.isEmpty()) {
            lineupService.removeTeam(team);
        }
    }

    /**
     * Marks a player as a free agent in memory and takes him off the roster; saving the player is
     * left to the caller.
     */
    private void sendPlayerToFreeAgency(Team team, Player player) {
        player.setYearsContract(0);
        player.setSalary(0);
        player.setTeam(null);
        team.getLeaguePlayers().remove(player);
    }

    private void attemptToRenewTeam(Team team) {
        // The automatic lineup is set first so the membership check below sees the lineup
        // lineupService.auto chose.
        lineupService.auto(team);
        List<Player> playersToSendToFreeAgency = new ArrayList<>();
        for (Player player : team.getLeaguePlayers()) {
            if (player.getYearsContract() <= 0) {
                boolean sendToFreeAgency = true;
                // A player is offered renewal only by one of three rules: he is in the lineup, he
                // is 24 or younger with potential 85 or more (age 23 and potential 90 qualifies),
                // or he is 33 or older with a skills average of 80 or more; anyone else, such as
                // an age 30 bench player, is released.
                if (team.getLineup().getPlayers().indexOf(player) != -1) {
                    sendToFreeAgency = attemptToRenewPlayer(team, player);
                } else if (player.getAge() <= 24 && player.getPotential() >= 85) {
                    sendToFreeAgency = attemptToRenewPlayer(team, player);
                } else if (player.getAge() >= 33 && player.getSkillsAverage() >= 80) {
                    sendToFreeAgency = attemptToRenewPlayer(team, player);
                }
                if (sendToFreeAgency) {
                    playersToSendToFreeAgency.add(player);
                }
            }
        }
        for (Player player : playersToSendToFreeAgency) {
            sendPlayerToFreeAgency(team, player);
            lineupService.removePlayer(team, player);
        }
        // Only the released players are saved here.
        allRepositories.getRepositoryPlayer().save(playersToSendToFreeAgency);
    }

    /**
     * Returns true when the player should go to free agency and false when he signed; on success
     * it sets his contract years and salary.
     */
    private boolean attemptToRenewPlayer(Team team, Player player) {
        boolean sendToFreeAgency = true;
        int[] salaryOffers = getSalaryService.getSalaryOffers(player);
        // With six offers the starting index lies between 1 and 4; on a cap overrun it falls back
        // to half that index (4 becomes 2), then to 0, and if even the lowest offer does not fit
        // the player is released without any roll.
        int salaryOffer = BlankUtils.getRandomValueGauss(1, salaryOffers.length - 2);
        int currentTeamSalary = getFinancesService.getTeamCurrentSalary(team);
        // The limit is the salary cap plus its integer quotient by SALARY_CAP_EXTRA_DIVIDER, so a
        // team may go somewhat past its nominal cap.
        int teamSalaryCap = team.getSalaryCap() + team.getSalaryCap() / SignPlayerServiceImpl.SALARY_CAP_EXTRA_DIVIDER;
        if (salaryOffers[salaryOffer] + currentTeamSalary > teamSalaryCap) {
            salaryOffer = salaryOffer / 2;
            if (salaryOffers[salaryOffer] + currentTeamSalary > teamSalaryCap) {
                salaryOffer = 0;
                if (salaryOffers[salaryOffer] + currentTeamSalary > teamSalaryCap) {
                    return sendToFreeAgency;
                }
            }
        }
        int yearsContract = getSalaryService.getYearsContract(player);
        int probability = signPlayerService.getProbabilityToAccept(team, player, yearsContract, salaryOffer, 0);
        int randomValue = BlankUtils.getRandomValue(RouletteService.RANDOM_MIN_VALUE, RouletteService.RANDOM_MAX_VALUE);
        // The player accepts when the random draw is below the probability, so a higher
        // probability means a likelier signing.
        if (randomValue < probability) {
            player.setYearsContract(yearsContract);
            player.setSalary(salaryOffers[salaryOffer]);
            sendToFreeAgency = false;
        } else {
            // The second offer always raises the salary index by one, and also adds a contract
            // year while years are below 4; at 4 or more it instead raises the index a second time
            // if it is still below the last one. For example index 2 with 3 years becomes index 3
            // with 4 years, while index 2 with 4 years and six offers becomes index 4.
            salaryOffer++;
            if (yearsContract < 4) {
                yearsContract++;
            } else {
                if (salaryOffer < salaryOffers.length - 1) {
                    salaryOffer++;
                }
            }
            // The retry uses getPercentToSign, which also weighs the player's loyalty, instead of
            // the first probability call.
            probability = getSalaryService.getPercentToSign(yearsContract, salaryOffer, player.getLoyalty());
            if (BlankUtils.getRandomValue(RouletteService.RANDOM_MIN_VALUE, RouletteService.RANDOM_MAX_VALUE) < probability) {
                player.setYearsContract(yearsContract);
                player.setSalary(salaryOffers[salaryOffer]);
                sendToFreeAgency = false;
            }
        }
        return sendToFreeAgency;
    }
}

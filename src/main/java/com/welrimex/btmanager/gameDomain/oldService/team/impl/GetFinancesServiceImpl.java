/*
 * Builds the user team's salary table and computes team salary totals and the salary-cap
 * percentage. getUserTeamFinances reloads the team's players from the repository, ordered by
 * average descending, and refreshes the waived player by id. It then makes one row per player with
 * the salary shown in each of four years the contract still covers, and a dash otherwise. Per-year
 * sums feed a total row, which also adds any salary penalty to the first year and carries the cap
 * percentage. The total row is inserted at the front of the list. getTeamCurrentSalary loads
 * players only when the team has none and sums the salaries of players with time left on their
 * contract.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.team.GetFinancesService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class GetFinancesServiceImpl implements GetFinancesService {

    /**
     * This placeholder fills a year cell that the player's contract does not reach.
     */
    private static final String WITHOUT_FINANCE = "-";

    private final AllRepositories allRepositories;

    public GetFinancesServiceImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    @Override
    public List<Finance> getUserTeamFinances() {
        Team userTeam = allRepositories.getRepositoryTeam().getUserTeam();
        // This replaces whatever player list the team held with a fresh, sorted one from the
        // repository on every call.
        userTeam.setLeaguePlayers(allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(userTeam));
        if (userTeam.getWaivedLeaguePlayer() != null) {
            // The waived player reference is swapped for the repository's copy with the same id.
            userTeam.setWaivedLeaguePlayer(allRepositories.getRepositoryPlayer().getPlayerById(userTeam.getWaivedLeaguePlayer().getId()));
        }
        List<Finance> financeList = new ArrayList<>();
        int sumYear1 = 0;
        int sumYear2 = 0;
        int sumYear3 = 0;
        int sumYear4 = 0;

        for (Player player : userTeam.getLeaguePlayers()) {
            Finance finance = new Finance();
            finance.setTeam(userTeam);
            finance.setPlayer(player);
            // Year N shows the salary when yearsContract exceeds N-1. For example, a 2-year
            // contract fills year 1 and year 2 and shows the dash for years 3 and 4.
            if (player.getYearsContract() > 0) {
                finance.setYear1(BlankUtils.formatToDollarM(player.getSalary()));
                sumYear1 += player.getSalary();
            } else {
                finance.setYear1(WITHOUT_FINANCE);
            }
            if (player.getYearsContract() > 1) {
                finance.setYear2(BlankUtils.formatToDollarM(player.getSalary()));
                sumYear2 += player.getSalary();
            } else {
                finance.setYear2(WITHOUT_FINANCE);
            }
            if (player.getYearsContract() > 2) {
                finance.setYear3(BlankUtils.formatToDollarM(player.getSalary()));
                sumYear3 += player.getSalary();
            } else {
                finance.setYear3(WITHOUT_FINANCE);
            }
            if (player.getYearsContract() > 3) {
                finance.setYear4(BlankUtils.formatToDollarM(player.getSalary()));
                sumYear4 += player.getSalary();
            } else {
                finance.setYear4(WITHOUT_FINANCE);
            }
            financeList.add(finance);
        }
        // The penalty counts only toward the first-year total and therefore toward the cap
        // percentage, not toward later years.
        if (userTeam.getSalaryPenalty() != 0) sumYear1 += userTeam.getSalaryPenalty();
        Finance totalFinance = new Finance();
        totalFinance.setTeam(userTeam);
        totalFinance.setSalariCapPercent(getTeamSalaryCapPercent(userTeam, sumYear1));
        totalFinance.setYear1(BlankUtils.formatToDollarM(sumYear1));
        totalFinance.setYear2(BlankUtils.formatToDollarM(sumYear2));
        totalFinance.setYear3(BlankUtils.formatToDollarM(sumYear3));
        totalFinance.setYear4(BlankUtils.formatToDollarM(sumYear4));
        // Inserting at index 0 puts the total row ahead of every player row.
        financeList.add(0, totalFinance);
        return financeList;
    }

    @Override
    public int getTeamCurrentSalary(Team team) {
        // Players are loaded only when the list is empty; an already filled list is used as it is.
        if (team.getLeaguePlayers().isEmpty()) {
            team.setLeaguePlayers(allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        }
        int currentSalary = 0;
        for (Player player : team.getLeaguePlayers()) {
            // Players with no contract years left add nothing to the current salary.
            if (player.getYearsContract() > 0) {
                currentSalary += player.getSalary();
            }
        }
        return currentSalary;
    }

    @Override
    public int getTeamSalaryCapPercent(Team team, int teamSalary) {
        // The math is done in double so the percentage is not truncated before dividing. For
        // example, 45,000,000 against a 60,000,000 cap gives 75. Values above 100 are capped at
        // 100, and the final cast truncates, so 74.9 becomes 74.
        double percent = teamSalary;
        percent *= 100;
        percent /= team.getSalaryCap();
        if (percent > 100) percent = 100;
        return (int) percent;
    }

}

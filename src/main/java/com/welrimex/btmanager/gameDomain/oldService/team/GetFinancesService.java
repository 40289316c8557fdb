package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Salary figures per team; the cap percent sets the supplied salary against the team's cap.
 */
public interface GetFinancesService {

    List<Finance> getUserTeamFinances();

    int getTeamCurrentSalary(Team team);

    int getTeamSalaryCapPercent(Team team, int teamSalary);
}

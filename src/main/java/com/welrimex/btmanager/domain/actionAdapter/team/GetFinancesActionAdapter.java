/*
 * Wraps a GetFinancesService from ServiceProvider directly, with no action object in between, and
 * forwards three finance queries to it.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.model.Finance;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.team.GetFinancesService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

/**
 * Decorator to call and adapt GetFinancesService
 */
public class GetFinancesActionAdapter {

    private final GetFinancesService getFinancesService;

    public GetFinancesActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        // The service is built over a repositories instance created here and kept only through the
        // service.
        this.getFinancesService = ServiceProvider.provideGetFinancesService(allRepositories);

    }

    public List<Finance> getUserTeamFinances() {
        return getFinancesService.getUserTeamFinances();
    }

    /**
     * The call goes to the service's getTeamCurrentSalary and receives whatever Team the caller
     * passes, not necessarily the user's team.
     */
    public int getUserTeamCurrentSalary(Team team) {
        return getFinancesService.getTeamCurrentSalary(team);
    }

    /**
     * The caller supplies currentSalary, for example the value from getUserTeamCurrentSalary; it
     * is not recomputed here.
     */
    public int getUserTeamSalaryCapPercent(Team team, int currentSalary) {
        return getFinancesService.getTeamSalaryCapPercent(team, currentSalary);
    }
}

/*
 * Creates two draft rounds, round 1 and round 2, for each league team and saves them together.
 * Each round starts out owned and used by the same team. Position and market value are not set
 * here; InitDraftRoundValuesServiceImpl sets them on the rounds it loads by owner.
 */
package com.welrimex.btmanager.gameDomain.oldService.draftRound.impl;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.SaveInitialDraftRoundsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class SaveInitialDraftRoundsServiceImpl implements SaveInitialDraftRoundsService {

    private final AllRepositories allRepositories;

    public SaveInitialDraftRoundsServiceImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    @Override
    public void saveInitialDraftRounds() {
        List<Team> teamList = allRepositories.getRepositoryTeam().getTypeLeague();
        createDraftRounds(teamList);
    }

    private void createDraftRounds(List<Team> teams) {
        List<DraftRound> draftRoundList = new ArrayList<>();

        for (Team team : teams) {

            // The type is checked again here, and because equals is called on the literal, a team
            // with a null type is skipped instead of throwing.
            if ("LEAGUE".equals(team.getType())) {
                DraftRound draftRound = new DraftRound();
                draftRound.setRound(1);
                draftRound.setTeamOwner(team);
                draftRound.setTeamUser(team);
                draftRoundList.add(draftRound);

                DraftRound draftRound2 = new DraftRound();
                draftRound2.setRound(2);
                draftRound2.setTeamOwner(team);
                draftRound2.setTeamUser(team);
                draftRoundList.add(draftRound2);
            }

        }

        // All rounds are saved in one call; an empty team list still calls save, with an empty
        // list.
        allRepositories.getRepositoryDraftRound().save(draftRoundList);
    }

}

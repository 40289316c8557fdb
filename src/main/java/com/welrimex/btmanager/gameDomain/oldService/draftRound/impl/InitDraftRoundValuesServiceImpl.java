/*
 * Loads each team's draft rounds by owner and stamps them with the team's order as position. Each
 * round also gets a market value that falls as that order rises. Every round is then saved in one
 * call. The teams are first sorted by teamOrder, and the sort reorders the caller's list in place.
 */
package com.welrimex.btmanager.gameDomain.oldService.draftRound.impl;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.InitDraftRoundValuesService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InitDraftRoundValuesServiceImpl implements InitDraftRoundValuesService {

    /**
     * Starting values for the first team in order; the round 1 value drops by 2 per team and the
     * round 2 base drops by 1.
     */
    private static final int MAX_DRAFT_ROUND_ONE_VALUE = 140;
    private static final int MAX_DRAFT_ROUND_TWO_VALUE = 60;

    private final AllRepositories allRepositories;

    public InitDraftRoundValuesServiceImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    @Override
    public void initDraftRoundValues(List<Team> teams) {
        List<DraftRound> drafts = new ArrayList<>();

        int valueDraftRound1 = MAX_DRAFT_ROUND_ONE_VALUE;
        int valueDraftRound2 = MAX_DRAFT_ROUND_TWO_VALUE;

        // sort teams by teamOrder
        Collections.sort(teams, new TeamComparatorByTeamOrder());

        for (Team team : teams) {

            // update all teams draftRound CONFIG_VALUES
            loadDraftRoundsByTeamOwner(team);
            drafts.addAll(team.getDraftRounds());

            for (DraftRound draftRound : team.getDraftRounds()) {

                draftRound.setPosition(team.getTeamOrder());

                // Round 1 gets the full value; any other round gets half the round 2 base by
                // integer division. For example, the first team gets 140 and 60/2=30, the second
                // 138 and 59/2=29, and the third 136 and 58/2=29.
                if (1 == draftRound.getRound()) {
                    draftRound.setMarketValue(valueDraftRound1);
                } else {
                    draftRound.setMarketValue(valueDraftRound2/2);
                }
            }
            valueDraftRound1 = (valueDraftRound1-2);
            valueDraftRound2--;
        }

        allRepositories.getRepositoryDraftRound().save(drafts);
    }

    private void loadDraftRoundsByTeamOwner(Team teamOwner) {
        // Replaces the team's in-memory draft rounds with the ones the repository returns for that
        // owner.
        teamOwner.setDraftRounds(allRepositories.getRepositoryDraftRound().getDraftRoundsByTeamOwner(teamOwner));
    }

    /** Comparator util class **/
    private class TeamComparatorByTeamOrder implements Comparator<Team> {

        @Override
        public int compare(Team team1, Team team2) {
            Integer order1 = team1.getTeamOrder();
            Integer order2 = team2.getTeamOrder();
            // Throws NullPointerException if either team has no teamOrder.
            return order1.compareTo(order2);
        }

    }

}

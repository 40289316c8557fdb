/*
 * Lists the draft picks held by one team, either all of them or only those for the round that the
 * current game day selects. Each pick's user and owner team references are replaced with full
 * league team objects. Both public methods pass their arguments to one private loader. That loader
 * queries picks by team id, loads the league team list once, and resolves the teams for each pick
 * it keeps.
 */
package com.welrimex.btmanager.gameDomain.action.draftRound;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class GetDraftRoundsAction {

    private final AllRepositories allRepositories;

    public GetDraftRoundsAction(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    public List<DraftRound> getDraftRoundsByTeamUser(int teamId) {
        return getDraftRounds(teamId, null);
    }

    public List<DraftRound> getDraftRoundsForCurrentGameDayByTeamUser(int teamId) {
        // Round 1 is chosen only when the current day's subtype is draft round 1. Any other
        // subtype gives round 2, including a day that is not a draft day.
        return getDraftRounds(teamId, GameDay.SUB_TYPE_DRAFT_ROUND_1.equals(allRepositories.getRepositoryGameDay().getCurrent().getSubType()) ? 1 : 2);
    }

    private List<DraftRound> getDraftRounds(int teamId, Integer round) {
        // Only the id is set on this team before it is passed to the draft-round query.
        Team team = new Team();
        team.setId(teamId);
        List<DraftRound> allDraftRoundList = allRepositories.getRepositoryDraftRound().getDraftRoundsByTeamUser(team);
        List<Team> leagueTeamList = allRepositories.getRepositoryTeam().getTypeLeague();
        List<DraftRound> currentDraftRounds = new ArrayList<>();

        for (DraftRound draftRound : allDraftRoundList) {
            // A null round keeps every pick.
            if (round != null && draftRound.getRound() != round) continue;
            loadTeamsInDraftRounds(draftRound, leagueTeamList);
            currentDraftRounds.add(draftRound);
        }

        return currentDraftRounds;
    }

    /**
     * A reference is replaced only when a league team has the same id. A team missing from the
     * league list keeps its original object. Both teams and their ids must be non-null, or
     * intValue throws.
     */
    private void loadTeamsInDraftRounds(DraftRound draftRound, List<Team> leagueTeamList) {
        for (Team team : leagueTeamList) {
            if (team.getId().intValue() == draftRound.getTeamUser().getId().intValue()) {
                draftRound.setTeamUser(team);
            }
            if (team.getId().intValue() == draftRound.getTeamOwner().getId().intValue()) {
                draftRound.setTeamOwner(team);
            }
        }
    }

}

/*
 * Lets callers that hold only a Context query draft rounds for a team. The constructor builds one
 * AllRepositoriesImpl and one GetDraftRoundsAction over it, and both query methods forward to that
 * shared action with teamId as given.
 */
package com.welrimex.btmanager.domain.actionAdapter.draftRound;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.draftRound.GetDraftRoundsAction;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

public class GetDraftRoundsActionAdapter {
    private final GetDraftRoundsAction getDraftRoundsAction;

    public GetDraftRoundsActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        getDraftRoundsAction = new GetDraftRoundsAction(allRepositories);
    }

    public List<DraftRound> getDraftRoundsByTeamUser(int teamId) {
        return getDraftRoundsAction.getDraftRoundsByTeamUser(teamId);
    }

    /**
     * This differs from getDraftRoundsByTeamUser only in the action method it calls, which limits
     * the rounds to the current game day.
     */
    public List<DraftRound> getDraftRoundsForCurrentGameDayByTeamUser(int teamId) {
        return getDraftRoundsAction.getDraftRoundsForCurrentGameDayByTeamUser(teamId);
    }
}

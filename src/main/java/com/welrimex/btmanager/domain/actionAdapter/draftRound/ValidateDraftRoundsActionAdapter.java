/*
 * Runs draft-round validation for a game day through an action built over repositories from the
 * Context, and returns the action's String result unchanged.
 */
package com.welrimex.btmanager.domain.actionAdapter.draftRound;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.draftRound.ValidateDraftRoundsAction;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class ValidateDraftRoundsActionAdapter {
    private final ValidateDraftRoundsAction validateDraftRoundsAction;

    public ValidateDraftRoundsActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        validateDraftRoundsAction = new ValidateDraftRoundsAction(allRepositories);
    }

    /**
     * The meaning of the returned String belongs to ValidateDraftRoundsAction, which this adapter
     * neither checks nor alters.
     */
    public String validateDraftRounds(GameDay gameDay) {
        return validateDraftRoundsAction.validateDraftRounds(gameDay);
    }
}

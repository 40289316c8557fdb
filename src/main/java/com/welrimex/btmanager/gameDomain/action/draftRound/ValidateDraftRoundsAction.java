/*
 * Checks, on a draft-round game day, whether the user's team still holds a pick for the round
 * being played. In round 1 this returns an error code. In round 2 it returns a warning code. In
 * every other case it returns null.
 */
package com.welrimex.btmanager.gameDomain.action.draftRound;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

public class ValidateDraftRoundsAction {
    public static final String ERROR_MUST_SELECT_PLAYER = "ERROR_MUST_SELECT_PLAYER";
    public static final String WARNING_SHOULD_SELECT_PLAYER = "WARNING_SHOULD_SELECT_PLAYER";

    private final AllRepositories allRepositories;

    public ValidateDraftRoundsAction(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    public String validateDraftRounds(GameDay gameDay) {
        if (GameDay.TYPE_DRAFT_ROUND.equals(gameDay.getType())) {
            Team userTeam = allRepositories.getRepositoryTeam().getUserTeam();
            List<DraftRound> draftRoundsByTeamUserList = allRepositories.getRepositoryDraftRound().getDraftRoundsByTeamUser(userTeam);
            // Draft round 1 maps to 1, and every other subtype maps to 2.
            int round = GameDay.SUB_TYPE_DRAFT_ROUND_1.equals(gameDay.getSubType()) ? 1 : 2;

            for (DraftRound draftRound : draftRoundsByTeamUserList) {
                // The first pick in the current round decides the result. The loop stops there.
                if (draftRound.getRound() == round) {
                    return round == 1 ? ERROR_MUST_SELECT_PLAYER : WARNING_SHOULD_SELECT_PLAYER;
                }
            }
        }

        // Null means nothing to report. This happens on every non-draft day and on any draft day
        // where the user has no pick for the round.
        return null;
    }
}

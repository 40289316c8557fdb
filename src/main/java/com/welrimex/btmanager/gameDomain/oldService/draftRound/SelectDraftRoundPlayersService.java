/*
 * Declares the draft pick flow for a game day: a start step, a pick the user makes on a given
 * round, and an end step.
 */
package com.welrimex.btmanager.gameDomain.oldService.draftRound;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface SelectDraftRoundPlayersService {

    /**
     * Returns News items produced for the given game day and draft teams.
     */
    List<News> startSelectDraftRoundPlayers(GameDay gameDay, List<Team> teamsDraft);

    // select by user
    void selectUserDraftRoundPlayer(DraftRound draftRound, Player player);

    void endSelectDraftRoundPlayers(Game game, GameDay gameDay, List<Team> teamsDraft);

}

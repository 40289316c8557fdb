/*
 * Builds a new MatchResult for a player with every minute, foul and statistic counter set to zero,
 * copying his short name, his simulation match position and the local flag. The record is linked
 * to the match and the player, then stored on the player's simulation helper instead of being
 * returned.
 */
package com.welrimex.btmanager.gameDomain.oldService.match.basket;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.match.InitMatchResultService;

public class InitMatchResultServiceBasketImpl implements InitMatchResultService {

    @Override
    public void initMatchResult(Match match, Player player, boolean local) {
        MatchResult matchResult = new MatchResult();
        matchResult.setName(player.getShortName());
        matchResult.setMinutesPlayed(0);
        matchResult.setFoulsMade(0);
        // getAuxSimulation() must not be null here, since it is read now and written again at the
        // end.
        matchResult.setMatchPosition(player.getAuxSimulation().getMatchPosition());
        matchResult.setLocal(local);
        matchResult.setStatisticAll1(0);
        matchResult.setStatisticOk1(0);
        matchResult.setStatisticAll2(0);
        matchResult.setStatisticOk2(0);
        matchResult.setStatisticAll3(0);
        matchResult.setStatisticOk3(0);
        matchResult.setStatisticAll4(0);
        matchResult.setStatisticOk4(0);
        matchResult.setStatisticAll5(0);
        matchResult.setStatisticOk5(0);
        matchResult.setStatistic6(0);
        matchResult.setStatistic7(0);
        matchResult.setStatistic8(0);
        matchResult.setStatistic9(0);
        matchResult.setMatch(match);
        matchResult.setPlayer(player);
        // The new record is reached through the simulation helper; no repository call is made for
        // it here.
        player.getAuxSimulation().setMatchResult(matchResult);
    }
}

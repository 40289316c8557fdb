/*
 * Contract for preparing a player's result record for a match, given his local flag.
 */
package com.welrimex.btmanager.gameDomain.oldService.match;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;

public interface InitMatchResultService {

    void initMatchResult(Match match, Player player, boolean local);

}

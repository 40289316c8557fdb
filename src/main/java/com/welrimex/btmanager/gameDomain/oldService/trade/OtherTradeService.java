/*
 * Declares the computer-run market rounds; the implementation in OtherTradeServiceImpl returns
 * either an empty list or a single News item from each round.
 */
package com.welrimex.btmanager.gameDomain.oldService.trade;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface OtherTradeService {
    List<News> doRoundOfTrades(GameDay gameDay, List<Team> teamList, List<Player> playerList);

    List<News> doRoundOfWaives(GameDay gameDay, List<Team> teamList, List<Player> playerList);
}

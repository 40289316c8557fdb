/*
 * Declares two builders of market News for a GameDay: one from a team, a player it drops and a
 * player it signs, and one from a Trade.
 */
package com.welrimex.btmanager.gameDomain.oldService.news;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;

public interface CreateMarketNewsService {

	News createWaiveNewsService(GameDay gameDay, Team team, Player waivePlayer, Player signedPlayer);

	public News createTradeNewsService(GameDay gameDay, Trade trade);
}

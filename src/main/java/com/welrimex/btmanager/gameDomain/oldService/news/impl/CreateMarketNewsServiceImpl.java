/*
 * Builds market news for trades and waivers. For a trade, getTradeText turns each side's offer
 * into a comma-separated list, which is then formatted with both team names into the TRADE
 * template. An offer can hold up to three players and three draft rounds, and null slots are
 * skipped. Draft rounds are written out by the text data source instead of as raw values.
 */
package com.welrimex.btmanager.gameDomain.oldService.news.impl;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.TradeOffer;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMarketNewsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class CreateMarketNewsServiceImpl implements CreateMarketNewsService {

    private final AllRepositories allRepositories;

    public CreateMarketNewsServiceImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    @Override
    public News createTradeNewsService(GameDay gameDay, Trade trade) {
        String tradeA = getTradeText(trade.getTradeOfferA());
        String tradeB = getTradeText(trade.getTradeOfferB());
        // Template slots are filled in this order: team A name, what A gives, team B name, what B
        // gives.
        String body = String.format(allRepositories.getTextDataSource().getNewsBody("TRADE"),
                trade.getTeamA().getName(), tradeA, trade.getTeamB().getName(), tradeB);

        return createNews(gameDay.getDay(), "TRADE", allRepositories.getTextDataSource().getNewsTitle("TRADE"), body);
    }

    private String getTradeText(TradeOffer tradeOffer) {
        // Built up in place by addToResult, so entries keep slot order: players first, then draft
        // rounds.
        StringBuilder result = new StringBuilder("");

        // Tiene 3 players y 3 draft Round
        if (tradeOffer.getPlayer1() != null) {
            addToResult(result,
                    tradeOffer.getPlayer1().getShortName());
        }
        if (tradeOffer.getPlayer2() != null) {
            addToResult(result,
                    tradeOffer.getPlayer2().getShortName());
        }
        if (tradeOffer.getPlayer3() != null) {
            addToResult(result,
                    tradeOffer.getPlayer3().getShortName());
        }
        // Draft rounds are added only after all three player slots have been checked, so they
        // always follow any player names.
        if (tradeOffer.getDraftRound1() != null) {
            addToResult(result, allRepositories.getTextDataSource().getDraftRound(tradeOffer.getDraftRound1()));
        }
        if (tradeOffer.getDraftRound2() != null) {
            addToResult(result, allRepositories.getTextDataSource().getDraftRound(tradeOffer.getDraftRound2()));
        }
        if (tradeOffer.getDraftRound3() != null) {
            addToResult(result, allRepositories.getTextDataSource().getDraftRound(tradeOffer.getDraftRound3()));
        }
        // An offer with every slot null yields an empty string in that position of the trade body.
        return result.toString();
    }

    private void addToResult(StringBuilder result, String text) {
        // A separator goes in only once the builder holds text, e.g. player1 "Smith" and
        // draftRound2 set give "Smith, " followed by the round text.
        if (result.toString().isEmpty()) {
            result.append(text);
        } else {
            result.append(", " + text);
        }
    }

    @Override
    public News createWaiveNewsService(GameDay gameDay, Team team, Player waivePlayer, Player signedPlayer) {
        // Uses the team's short name but the full names of both players.
        String body = String.format(allRepositories.getTextDataSource().getNewsBody("WAIVE"),
                team.getShortName(), waivePlayer.getName(), signedPlayer.getName());
        // Waive news is stored with the TRADE type while its title comes from the WAIVE key.
        return createNews(gameDay.getDay(), "TRADE", allRepositories.getTextDataSource().getNewsTitle("WAIVE"), body);
    }

    private News createNews(int day, String type, String title, String body) {
        News news = new News();

        news.setDay(day);
        news.setType(type);
        news.setTitle(title);
        news.setBody(body);

        return news;
    }
}

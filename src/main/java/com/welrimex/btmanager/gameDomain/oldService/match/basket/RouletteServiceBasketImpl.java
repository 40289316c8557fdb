package com.welrimex.btmanager.gameDomain.oldService.match.basket;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.match.impl.RouletteServiceImpl;

/**
 * Basket roulette: every player on the court can be drawn for any action.
 */
public class RouletteServiceBasketImpl extends RouletteServiceImpl {

    @Override
    public Player getPlayer(int skillAux, Team team) {
        return spin(getPlayersOnCourt(team), skillAux, team);
    }
}

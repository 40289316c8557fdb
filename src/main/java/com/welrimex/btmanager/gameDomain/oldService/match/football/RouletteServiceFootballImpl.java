package com.welrimex.btmanager.gameDomain.oldService.match.football;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.match.impl.RouletteServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Football roulette: field actions draw among the outfield players and getGoalkeeper among the
 * players whose match position is 1 (goalkeeper), weighted by the minutes each was on the pitch.
 * When a group is empty the whole team on the pitch is used.
 */
public class RouletteServiceFootballImpl extends RouletteServiceImpl {

    private static final int POSITION_GOALKEEPER = 1;

    @Override
    public Player getPlayer(int skillAux, Team team) {
        return spin(getPlayers(team, false), skillAux, team);
    }

    public Player getGoalkeeper(int skillAux, Team team) {
        return spin(getPlayers(team, true), skillAux, team);
    }

    private List<Player> getPlayers(Team team, boolean goalkeepers) {
        List<Player> players = new ArrayList<>();
        for (Player player : getPlayersOnCourt(team)) {
            Integer matchPosition = player.getAuxSimulation().getMatchPosition();
            boolean goalkeeper = matchPosition != null && matchPosition == POSITION_GOALKEEPER;
            if (goalkeeper == goalkeepers) {
                players.add(player);
            }
        }
        return players.isEmpty() ? getPlayersOnCourt(team) : players;
    }
}

/*
 * Contract for skill-driven random choices: init prepares for a match, then players are drawn from
 * a team and skill values read with or without randomness.
 */
package com.welrimex.btmanager.gameDomain.oldService.match;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

public interface RouletteService {

    /**
     * These bounds are also used for the acceptance roll when signing players.
     */
    int RANDOM_MIN_VALUE = 0;
    int RANDOM_MAX_VALUE = 100;

    Player getPlayer(int skillAux, Team team);

    void init(Match match);

    int getSkillValue(Player player, int skillAux);

    int getSkillValueWithRandom(Player player, int skillAux);

}

/*
 * Contract for playing one match of a game and returning the news it produces, plus two shared
 * damage-type constants.
 */
package com.welrimex.btmanager.gameDomain.oldService.match;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;

import java.util.List;

public interface PlayMatchService {

    int DAMAGE_TYPE_MIN = 80;
    int DAMAGE_TYPE_MED = 98;

    List<News> playMatch(Game game, Match match);

}

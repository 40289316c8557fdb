/*
 * Declares one void operation that takes a list of TeamJson records and may fail with the checked
 * AppDomainException.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.action.game.json.TeamJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;

import java.util.List;

public interface SaveInitialTeamsService {

    void saveInitialTeams(List<TeamJson> list) throws AppDomainException;

}

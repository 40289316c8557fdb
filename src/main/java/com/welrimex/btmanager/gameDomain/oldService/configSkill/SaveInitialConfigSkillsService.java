/*
 * Declares one operation that validates a list of per-position config skill entries and stores
 * them, reporting bad input as an AppDomainException.
 */
package com.welrimex.btmanager.gameDomain.oldService.configSkill;

import com.welrimex.btmanager.gameDomain.action.game.json.ConfigSkillJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;

import java.util.List;

public interface SaveInitialConfigSkillsService {

    void saveInitialConfigSkills(List<ConfigSkillJson> configSkillJsonList) throws AppDomainException;

}

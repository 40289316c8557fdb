/*
 * Declares the checks on config skill input that vary by implementation: the accepted position
 * range and the required number of entries, each failing with its own exception type.
 */
package com.welrimex.btmanager.gameDomain.oldService.configSkill;

import com.welrimex.btmanager.gameDomain.action.game.json.ConfigSkillJson;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillNumberOfSkillsException;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillPositionValueException;

import java.util.List;

public interface ValidateConfigSkillService {

    void validatePositionValue(Integer position) throws ConfigSkillPositionValueException;

    void validateNumberOfSkills(List<ConfigSkillJson> configSkillJsonList) throws ConfigSkillNumberOfSkillsException;

}

/*
 * Applies the basket limits: positions 1 to 5 and exactly five config skill entries.
 */
package com.welrimex.btmanager.gameDomain.oldService.configSkill.basket;

import com.welrimex.btmanager.gameDomain.action.game.json.ConfigSkillJson;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillNumberOfSkillsException;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillPositionValueException;
import com.welrimex.btmanager.gameDomain.oldService.configSkill.ValidateConfigSkillService;

import java.util.List;

public class ValidateConfigSkillServiceBasketImpl implements ValidateConfigSkillService {

    @Override
    public void validatePositionValue(Integer position) throws ConfigSkillPositionValueException {
        // Null is rejected along with out-of-range values; for example 0 and 6 both throw, and the
        // exception carries the bounds 1 and 5.
        if (position == null || position < 1 || position > 5) {
            throw new ConfigSkillPositionValueException(1,5);
        }
    }

    @Override
    public void validateNumberOfSkills(List<ConfigSkillJson> configSkillJsonList) throws ConfigSkillNumberOfSkillsException {
        // A null list throws the same way as a wrong size, so callers can iterate the list once
        // this returns.
        if (configSkillJsonList == null || configSkillJsonList.size() != 5) {
            throw new ConfigSkillNumberOfSkillsException(5);
        }
    }

}

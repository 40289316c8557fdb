/*
 * Validates a whole list of config skill entries and, only when every check passes, converts them
 * to ConfigSkill objects and saves them in a single repository call. The injected
 * ValidateConfigSkillService supplies the checks on list size and position. The 5 to 20 range for
 * each of the eight skill values per entry is fixed here. Conversion copies the position and
 * splits the eight values into an attack Skills and a defense Skills.
 */
package com.welrimex.btmanager.gameDomain.oldService.configSkill.impl;

import com.welrimex.btmanager.gameDomain.action.game.json.ConfigSkillJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillValueException;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.base.Skills;
import com.welrimex.btmanager.gameDomain.oldService.configSkill.SaveInitialConfigSkillsService;
import com.welrimex.btmanager.gameDomain.oldService.configSkill.ValidateConfigSkillService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class SaveInitialConfigSkillsServiceImpl implements SaveInitialConfigSkillsService {

    /**
     * Inclusive bounds for each attack and defense value; 5 and 20 pass, 4 and 21 throw.
     */
    public static final int CONFIG_SKILL_VALUE_MIN = 5;
    public static final int CONFIG_SKILL_VALUE_MAX = 20;

    private final ValidateConfigSkillService validateConfigSkillService;
    private final AllRepositories allRepositories;

    public SaveInitialConfigSkillsServiceImpl(ValidateConfigSkillService validateConfigSkillService,
                                              AllRepositories allRepositories) {
        this.validateConfigSkillService = validateConfigSkillService;
        this.allRepositories = allRepositories;
    }

    @Override
    public void saveInitialConfigSkills(List<ConfigSkillJson> configSkillJsonList) throws AppDomainException {
        // Validation runs first and throws on the first bad value, so a failing list saves
        // nothing.
        validateData(configSkillJsonList);

        // All converted entries go to the repository together as one list.
        allRepositories.getRepositoryConfigSkill().save(toConfigSkill(configSkillJsonList));
    }

    /**
     * Builds one ConfigSkill per entry in input order; skillsAverage in each Skills is left unset.
     */
    private List<ConfigSkill> toConfigSkill(List<ConfigSkillJson> configSkillJsonList) {
        List<ConfigSkill> configSkillList = new ArrayList<>();

        for (ConfigSkillJson configSkillJson : configSkillJsonList) {
            ConfigSkill configSkill = new ConfigSkill();
            configSkill.setPosition(configSkillJson.getPosition());

            Skills attackSkills = new Skills();
            attackSkills.setSkill1(configSkillJson.getSkillAttack1());
            attackSkills.setSkill2(configSkillJson.getSkillAttack2());
            attackSkills.setSkill3(configSkillJson.getSkillAttack3());
            attackSkills.setSkill4(configSkillJson.getSkillAttack4());
            configSkill.setSkillsAttack(attackSkills);

            Skills defenseSkills = new Skills();
            defenseSkills.setSkill1(configSkillJson.getSkillDefense1());
            defenseSkills.setSkill2(configSkillJson.getSkillDefense2());
            defenseSkills.setSkill3(configSkillJson.getSkillDefense3());
            defenseSkills.setSkill4(configSkillJson.getSkillDefense4());
            configSkill.setSkillsDefense(defenseSkills);

            configSkillList.add(configSkill);
        }

        return configSkillList;
    }

    private void validateData(List<ConfigSkillJson> configSkillJsonList) throws AppDomainException {
        // The size check comes before the loop because the shown validators also throw on a null
        // list, which keeps the loop below from dereferencing null.
        validateConfigSkillService.validateNumberOfSkills(configSkillJsonList);

        for (ConfigSkillJson configSkillJson : configSkillJsonList) {
            // Positions are only range-checked, so two entries with the same position both pass.
            validateConfigSkillService.validatePositionValue(configSkillJson.getPosition());

            validateSkillValue(configSkillJson.getSkillAttack1());
            validateSkillValue(configSkillJson.getSkillAttack2());
            validateSkillValue(configSkillJson.getSkillAttack3());
            validateSkillValue(configSkillJson.getSkillAttack4());

            validateSkillValue(configSkillJson.getSkillDefense1());
            validateSkillValue(configSkillJson.getSkillDefense2());
            validateSkillValue(configSkillJson.getSkillDefense3());
            validateSkillValue(configSkillJson.getSkillDefense4());
        }
    }

    private void validateSkillValue(Integer skill) throws ConfigSkillValueException {
        // A missing value throws the same ConfigSkillValueException as an out-of-range one,
        // carrying the bounds 5 and 20.
        if (skill == null || skill < CONFIG_SKILL_VALUE_MIN || skill > CONFIG_SKILL_VALUE_MAX) {
            throw new ConfigSkillValueException(CONFIG_SKILL_VALUE_MIN, CONFIG_SKILL_VALUE_MAX);
        }
    }

}

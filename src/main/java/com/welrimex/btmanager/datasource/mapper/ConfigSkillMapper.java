/*
 * Converts a skill configuration between its domain form, where attack and defense skills sit in
 * two nested Skills groups, and its persistence form, where they are eight flat columns. toModel
 * builds fresh Skills objects and attaches them, while toDao reads them back out; id and position
 * pass through unchanged in both directions.
 */
package com.welrimex.btmanager.datasource.mapper;

import com.welrimex.btmanager.datasource.model.ConfigSkillDao;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.base.Skills;

public class ConfigSkillMapper extends AbstractMapper<ConfigSkill, ConfigSkillDao> {


    @Override
    public ConfigSkill toModel(ConfigSkillDao configSkillDao) {
        if (configSkillDao == null) {
            return null;
        }

        ConfigSkill configSkill = new ConfigSkill();
        configSkill.setId(configSkillDao.getId());
        configSkill.setPosition(configSkillDao.getPosition());
        // A new Skills object is created and attached here rather than written into one taken from
        // the model, so toModel does not depend on how ConfigSkill sets up its groups.
        Skills skillsAttack = new Skills();
        skillsAttack.setSkill1(configSkillDao.getSkillAttack1());
        skillsAttack.setSkill2(configSkillDao.getSkillAttack2());
        skillsAttack.setSkill3(configSkillDao.getSkillAttack3());
        skillsAttack.setSkill4(configSkillDao.getSkillAttack4());
        configSkill.setSkillsAttack(skillsAttack);

        Skills skillsDefense = new Skills();
        skillsDefense.setSkill1(configSkillDao.getSkillDefense1());
        skillsDefense.setSkill2(configSkillDao.getSkillDefense2());
        skillsDefense.setSkill3(configSkillDao.getSkillDefense3());
        skillsDefense.setSkill4(configSkillDao.getSkillDefense4());
        configSkill.setSkillsDefense(skillsDefense);

        return configSkill;
    }

    @Override
    public ConfigSkillDao toDao(ConfigSkill configSkill) {
        if (configSkill == null) {
            return null;
        }

        ConfigSkillDao configSkillDao = new ConfigSkillDao();
        configSkillDao.setId(configSkill.getId());
        configSkillDao.setPosition(configSkill.getPosition());
        // Both skill groups are dereferenced without a check, so a ConfigSkill passed here must
        // have non-null attack and defense Skills; models produced by toModel always do.
        configSkillDao.setSkillAttack1(configSkill.getSkillsAttack().getSkill1());
        configSkillDao.setSkillAttack2(configSkill.getSkillsAttack().getSkill2());
        configSkillDao.setSkillAttack3(configSkill.getSkillsAttack().getSkill3());
        configSkillDao.setSkillAttack4(configSkill.getSkillsAttack().getSkill4());
        configSkillDao.setSkillDefense1(configSkill.getSkillsDefense().getSkill1());
        configSkillDao.setSkillDefense2(configSkill.getSkillsDefense().getSkill2());
        configSkillDao.setSkillDefense3(configSkill.getSkillsDefense().getSkill3());
        configSkillDao.setSkillDefense4(configSkill.getSkillsDefense().getSkill4());

        return configSkillDao;
    }
}

/*
 * Converts a legend between domain and persistence form, copying id, name, both positions and
 * potential directly. The eight flat skill columns of the persistence form are split into the
 * attack and defense Skills groups of the model, and toDao merges them back.
 */
package com.welrimex.btmanager.datasource.mapper;

import com.welrimex.btmanager.datasource.model.LegendDao;
import com.welrimex.btmanager.gameDomain.model.Legend;

public class LegendMapper extends AbstractMapper<Legend, LegendDao>{


    @Override
    public Legend toModel(LegendDao legendDao) {
        if (legendDao == null) {
            return null;
        }

        Legend legend = new Legend();
        legend.setId(legendDao.getId());
        legend.setName(legendDao.getName());
        legend.setPositionFirst(legendDao.getPositionFirst());
        legend.setPositionSecond(legendDao.getPositionSecond());
        legend.setPotential(legendDao.getPotential());
        // Writes into the groups the new Legend already returns instead of creating them, so this
        // relies on Legend supplying non-null attack and defense Skills from construction.
        legend.getSkillsAttack().setSkill1(legendDao.getSkillAttack1());
        legend.getSkillsAttack().setSkill2(legendDao.getSkillAttack2());
        legend.getSkillsAttack().setSkill3(legendDao.getSkillAttack3());
        legend.getSkillsAttack().setSkill4(legendDao.getSkillAttack4());

        // Defense columns 1 to 4 map to skill1 to skill4 in the same order as the attack columns.
        legend.getSkillsDefense().setSkill1(legendDao.getSkillDefense1());
        legend.getSkillsDefense().setSkill2(legendDao.getSkillDefense2());
        legend.getSkillsDefense().setSkill3(legendDao.getSkillDefense3());
        legend.getSkillsDefense().setSkill4(legendDao.getSkillDefense4());

        return legend;
    }

    @Override
    public LegendDao toDao(Legend legend) {
        if (legend == null) {
            return null;
        }

        LegendDao legendDao = new LegendDao();
        legendDao.setId(legend.getId());
        legendDao.setName(legend.getName());
        legendDao.setPositionFirst(legend.getPositionFirst());
        legendDao.setPositionSecond(legend.getPositionSecond());
        legendDao.setPotential(legend.getPotential());
        // The skill groups are dereferenced without a check, so the Legend passed in must have
        // both groups set.
        legendDao.setSkillAttack1(legend.getSkillsAttack().getSkill1());
        legendDao.setSkillAttack2(legend.getSkillsAttack().getSkill2());
        legendDao.setSkillAttack3(legend.getSkillsAttack().getSkill3());
        legendDao.setSkillAttack4(legend.getSkillsAttack().getSkill4());

        legendDao.setSkillDefense1(legend.getSkillsDefense().getSkill1());
        legendDao.setSkillDefense2(legend.getSkillsDefense().getSkill2());
        legendDao.setSkillDefense3(legend.getSkillsDefense().getSkill3());
        legendDao.setSkillDefense4(legend.getSkillsDefense().getSkill4());

        return legendDao;
    }
}

/*
 * Converts JSON legend records into Legend models, grouping each record's four attack and four
 * defense values into Skills objects, and saves all of them in one repository call.
 */
package com.welrimex.btmanager.gameDomain.oldService.legend.impl;

import com.welrimex.btmanager.gameDomain.action.game.json.LegendJson;
import com.welrimex.btmanager.gameDomain.model.Legend;
import com.welrimex.btmanager.gameDomain.model.base.Skills;
import com.welrimex.btmanager.gameDomain.oldService.legend.SaveInitialLegendsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class SaveInitialLegendsServiceImpl implements SaveInitialLegendsService {

    private final AllRepositories allRepositories;

    public SaveInitialLegendsServiceImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    @Override
    public void saveInitialLegends(List<LegendJson> legendJsonList) {
        List<Legend> legendList = new ArrayList<>();
        Legend legend;
        // legendJsonList must not be null, and an empty list still reaches save as an empty list.
        for (LegendJson legendJson : legendJsonList) {
            legend = new Legend();
            legend.setName(legendJson.getName());
            legend.setPositionFirst(legendJson.getPositionFirst());
            legend.setPositionSecond(legendJson.getPositionSecond());
            legend.setPotential(legendJson.getPotential());
            // Skill slots map one to one: JSON attack value n goes to setSkill n of the attack
            // Skills, and defense values map the same way.
            Skills attackSkills = new Skills();
            attackSkills.setSkill1(legendJson.getSkillAttack1());
            attackSkills.setSkill2(legendJson.getSkillAttack2());
            attackSkills.setSkill3(legendJson.getSkillAttack3());
            attackSkills.setSkill4(legendJson.getSkillAttack4());
            legend.setSkillsAttack(attackSkills);
            Skills defenseSkills = new Skills();
            defenseSkills.setSkill1(legendJson.getSkillDefense1());
            defenseSkills.setSkill2(legendJson.getSkillDefense2());
            defenseSkills.setSkill3(legendJson.getSkillDefense3());
            defenseSkills.setSkill4(legendJson.getSkillDefense4());
            legend.setSkillsDefense(defenseSkills);
            legendList.add(legend);
        }
        // Saving happens once after every record is converted, so no legend is stored if
        // conversion throws partway.
        allRepositories.getRepositoryLegend().save(legendList);
    }

}

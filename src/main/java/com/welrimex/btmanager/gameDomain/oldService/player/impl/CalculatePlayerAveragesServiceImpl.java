/*
 * Computes a player's attack, defense and overall skill averages from position-specific weights
 * and then keeps hyphen-separated history strings and a bounded potential value up to date. Both
 * public entry points start from calculateSkillsAveragePositions, which reads the ConfigSkill for
 * the player's first position. The history-and-potential path must run in the order average,
 * average history, potential, because each later step reads the average just written. Only the
 * swap-positions path saves the player; the other leaves persistence to its caller.
 */
package com.welrimex.btmanager.gameDomain.oldService.player.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerAveragesService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class CalculatePlayerAveragesServiceImpl implements CalculatePlayerAveragesService {

    private final AllRepositories allRepositories;

    public CalculatePlayerAveragesServiceImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    @Override
    public void calculateSkillsAverageWithHistoryAndPotential(Player player) {
        // Runs first so that the history entry and the potential floor both see the freshly
        // computed average rather than the previous one.
        calculateSkillsAveragePositions(player);
        addSkillsAverageHistory(player);
        calculatePotential(player);
    }

    @Override
    public void calculateSkillsAverageSwapPositions(Player player) {
        calculateSkillsAveragePositions(player);
        // Persisted here because a position swap changes which ConfigSkill applies, so the stored
        // averages are stale until recomputed.
        allRepositories.getRepositoryPlayer().save(player);
    }


    private void calculateSkillsAveragePositions(Player player) {
        ConfigSkill configSkill = allRepositories.getRepositoryConfigSkill().getByPosition(player.getPositionFirst());

        // With no config for the position, nothing is changed and the player keeps its previous
        // averages.
        if (configSkill != null) {
            int playerAverageAttack;
            int playerAverageDefense;


            // Each term weights one player skill by the position's config weight and scales it by
            // AVERAGE_SKILL_DIVISOR; the four terms are then averaged and truncated to int.
            double attackGk = configSkill.getSkillsAttack().getSkill1() * player.getSkillsAttack().getSkill1() / AVERAGE_SKILL_DIVISOR;
            double attackAtt = configSkill.getSkillsAttack().getSkill2() * player.getSkillsAttack().getSkill2() / AVERAGE_SKILL_DIVISOR;
            double attackMid = configSkill.getSkillsAttack().getSkill3() * player.getSkillsAttack().getSkill3() / AVERAGE_SKILL_DIVISOR;
            double attackDef = configSkill.getSkillsAttack().getSkill4() * player.getSkillsAttack().getSkill4() / AVERAGE_SKILL_DIVISOR;

            playerAverageAttack = (int) ((attackGk + attackAtt + attackMid + attackDef) / 4);

            double defenseDif = configSkill.getSkillsDefense().getSkill1() * player.getSkillsDefense().getSkill1() / AVERAGE_SKILL_DIVISOR;
            double defenseTec = configSkill.getSkillsDefense().getSkill2() * player.getSkillsDefense().getSkill2() / AVERAGE_SKILL_DIVISOR;
            double defenseSte = configSkill.getSkillsDefense().getSkill3() * player.getSkillsDefense().getSkill3() / AVERAGE_SKILL_DIVISOR;
            double defenseCol = configSkill.getSkillsDefense().getSkill4() * player.getSkillsDefense().getSkill4() / AVERAGE_SKILL_DIVISOR;

            playerAverageDefense = (int) ((defenseDif + defenseTec + defenseSte + defenseCol) / 4);

            // Both side averages are lowered by one before storing; for example, weighted terms
            // 80, 70, 60 and 50 average to 65, which is stored as 64.
            playerAverageAttack -= 1;
            playerAverageDefense -= 1;

            player.getSkillsAttack().setSkillsAverage(playerAverageAttack);
            player.getSkillsDefense().setSkillsAverage(playerAverageDefense);

            // Integer division floors the mean, so attack 64 and defense 71 give 67; only this
            // overall value is capped at 99.
            int average = (playerAverageAttack + playerAverageDefense) / 2;

            if (average > 99) {
                average = 99;
            }
            player.setSkillsAverage(average);
        }
    }

    private void calculatePotential(Player player) {
        if (player.getPotential() == null) {
            // A new potential is derived randomly from the current average and raised by two; an
            // existing one drifts by a small random step instead.
            int basePotential = BlankUtils.getRandomValueMin(player.getSkillsAverage(), CalculatePlayerSimulationValuesServiceImpl.BONUS_SKILL_AVERAGE, 2);
            int potential = basePotential + 2;
            player.setPotential(potential);
        } else {
            // Update potential
            player.setPotential(player.getPotential() + (BlankUtils.getRandomValueSpecific(-2, 2, 5, 2)));
        }

        // Limit the potential minimum to the average
        if (player.getPotential() < player.getSkillsAverage()) {
            player.setPotential(player.getSkillsAverage());
        }

        // Limit the potential min and max
        if (player.getPotential() < 40) {
            player.setPotential(40);
        } else if (player.getPotential() > 99) {
            player.setPotential(99);
        }
        // Every call appends one history entry, including calls where the value did not change.
        addPotentialHistory(player);
    }


    private void addPotentialHistory(Player player) {
        String potentialHistory = player.getPotentialHistory();

        if (potentialHistory == null || potentialHistory.isEmpty()) {
            // The first entry has no separator, so the history reads "72" and then "72-74" after
            // the next call.
            player.setPotentialHistory(player.getPotential().toString());
        } else {
            player.setPotentialHistory(potentialHistory + "-" + player.getPotential());
        }
    }

    private void addSkillsAverageHistory(Player player) {
        String skillsAverageHistory = player.getSkillsAverageHistory();

        if (skillsAverageHistory == null || skillsAverageHistory.isEmpty()) {
            player.setSkillsAverageHistory(player.getSkillsAverage().toString());
        } else {
            player.setSkillsAverageHistory(skillsAverageHistory + "-" + player.getSkillsAverage());
        }
    }
}

/*
 * Runs the per-game-day update for football players. Each player's injury and expulsion counters
 * drop by one and energy recovers. A pending match result with minutes played is then rated, used
 * to redraw the streak, collected into the returned list and detached from the player.
 * calculatePer rates a result per 90-minute block from its match position, counted statistics and
 * pass accuracy. The injury counter is lowered before the streak reads it.
 */
package com.welrimex.btmanager.gameDomain.oldService.player.football;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.player.UpdatePlayersByGameDayService;

import java.util.ArrayList;
import java.util.List;

public class UpdatePlayersByGameDayServiceFootballImpl implements UpdatePlayersByGameDayService {

    /**
     * Unit of the pass bonus: each ten-point band away from the 50–60 percent band adds or removes
     * one unit times the multiplier, capped at four units.
     */
    private double BASE_PASS_VALUE = 0.5;

    @Override
    public List<MatchResult> updatePlayers(List<Player> playerList) {
        List<MatchResult> matchResultList = new ArrayList<>();

        for (Player player : playerList) {
            updateInjuryDays(player);
            updateExpelledDays(player);
            updateEnergy(player);
            obtainMatchResult(matchResultList, player);
        }

        return matchResultList;
    }

    @Override
    public void calculatePer(MatchResult matchResult) {

        /*
         * Player Efficiency Rating:
         * base value depending on match position (6, 4.5, 5 or 5.5) times minutes played / 90 (at least 1),
         * plus minutes played / 100,
         * plus 1.75 per ok 1, 2.25 per ok 2, 1.25 per ok 3, 1.5 per statistic 7,
         * 0.15 per statistic 6 and 0.5 per attempt 4,
         * minus 1 per ok 4, statistic 8 and statistic 9, and 0.15 per foul made,
         * plus or minus a pass bonus depending on the ok 5 percent.
         * The total is divided by the multiplier and never goes below zero.
         */

        double multiplier = matchResult.getMinutesPlayed() / 90;
        // A multiplier under 1 is raised to 1, so short appearances are rated as one full block
        // and the final division never enlarges the total.
        if (multiplier < 1) {
            multiplier = 1;
        }

        // First step: Minutes in position
        double per;
        // Position 1 has the highest base and 2 the lowest; any value other than 1, 2 or 3 gets
        // 5.5.
        if (matchResult.getMatchPosition() == 1) {
            per = 6 * multiplier;
        } else if (matchResult.getMatchPosition() == 2) {
            per = 4.5 * multiplier;
        } else if (matchResult.getMatchPosition() == 3) {
            per = 5 * multiplier;
        } else {
            per = 5.5 * multiplier;
        }

        per += matchResult.getMinutesPlayed() / 100;
        per += 1.75 * matchResult.getStatisticOk1();
        per += 2.25 * matchResult.getStatisticOk2();

        per += 1.25 * matchResult.getStatisticOk3();
        per += 1.5 * matchResult.getStatistic7();

        per += 0.15 * matchResult.getStatistic6();
        per += 0.5 * matchResult.getStatisticAll4();
        per -= matchResult.getStatisticOk4();
        per -= matchResult.getStatistic8();
        per -= matchResult.getStatistic9();

        per -= 0.15 * matchResult.getFoulsMade();

        // Positive or negative number depending on pass percent.
        double passPercent = 0;
        // With no pass attempts the percent stays 0, which falls in the lowest band and costs four
        // units. E.g. 13 of 20 gives 65 and adds 0.5 times the multiplier, while 7 of 20 gives 35
        // and subtracts 1.0 times it.
        if (matchResult.getStatisticAll5() > 0) {
            passPercent = matchResult.getStatisticOk5() * 100 / matchResult.getStatisticAll5();
        }

        // Subtract if pass percent is less than 50% and add if it is 60% or more
        if (passPercent < 20) {
            per -= BASE_PASS_VALUE * 4 * multiplier;
        } else if (passPercent < 30) {
            per -= BASE_PASS_VALUE * 3 * multiplier;
        } else if (passPercent < 40) {
            per -= BASE_PASS_VALUE * 2 * multiplier;
        } else if (passPercent < 50) {
            per -= BASE_PASS_VALUE * 1 * multiplier;
        } else if (passPercent < 60) {
            per += BASE_PASS_VALUE * 0 * multiplier;
        } else if (passPercent < 70) {
            per += BASE_PASS_VALUE * 1 * multiplier;
        } else if (passPercent < 80) {
            per += BASE_PASS_VALUE * 2 * multiplier;
        } else if (passPercent < 90) {
            per += BASE_PASS_VALUE * 3 * multiplier;
        } else {
            per += BASE_PASS_VALUE * 4 * multiplier;
        }

        // Dividing cancels the multiplier from the base and pass terms but spreads counted
        // statistics over the blocks. E.g. with 180 minutes the multiplier is 2, so a position-1
        // base of 12 returns to 6, and five ok 1 worth 8.75 count as 4.375.
        per = per / multiplier;

        if (per < 0) {
            per = 0;
        }

        matchResult.setPer(BlankUtils.round(per));
    }

    private void obtainMatchResult(final List<MatchResult> matchResultList, final Player player) {
        // Results with zero minutes are neither rated nor collected, and they stay attached to the
        // player.
        if (player.getAuxSimulation().getMatchResult() != null
                && player.getAuxSimulation().getMatchResult().getMinutesPlayed() > 0) {
            calculatePer(player.getAuxSimulation().getMatchResult());
            updateStreak(player);
            matchResultList.add(player.getAuxSimulation().getMatchResult());
            player.getAuxSimulation().setMatchResult(null);
        }
    }

    /**
     * An injured player on a streak of 3 drops to -3 with more than 10 days left, or to 0
     * otherwise. Any other player draws from -3, 0, 0 and 3, with an extra 3 added for a rating of
     * 20 or more, or an extra -3 for a rating of 0.
     */
    private void updateStreak(final Player player) {
        if (player.getInjuryDays() > 0
                && player.getStreak() == 3) {
            if (player.getInjuryDays() > 10) {
                player.setStreak(-3);
            } else {
                player.setStreak(0);
            }

        } else {
            List<Integer> list = new ArrayList<>();
            list.add(-3);
            list.add(0);
            list.add(0);
            list.add(3);

            if (player.getAuxSimulation().getMatchResult().getPer() >= 20.0) {
                list.add(3);
            } else if (player.getAuxSimulation().getMatchResult().getPer() <= 0.0) {
                list.add(-3);
            }

            int random = BlankUtils.getRandomValue(0, list.size() - 1);
            player.setStreak(list.get(random));
        }
    }

    private void updateInjuryDays(final Player player) {
        if (player.getInjuryDays() > 0) {
            player.setInjuryDays(player.getInjuryDays() - 1);
        }
    }

    private void updateExpelledDays(final Player player) {
        if (player.getExpelledDays() > 0) {
            player.setExpelledDays(player.getExpelledDays() - 1);
        }
    }

    private void updateEnergy(final Player player) {
        if (player.getEnergy() != 99) {
            // The recovery bound is defense skill 1 divided by 20 plus the missing energy divided
            // by 15. E.g. skill 40 and energy 55 give 2 + 3 = 5, so 2 to 5 points are added before
            // clamping to 20–99.
            int newEnergy = player.getSkillsDefense().getSkill1() / 20;
            newEnergy += (100 - player.getEnergy()) / 15;
            player.setEnergy(player.getEnergy() + BlankUtils.getRandomValue(2, newEnergy));
            if (player.getEnergy() > 99) {
                player.setEnergy(99);
            } else if (player.getEnergy() < 20) {
                player.setEnergy(20);
            }
        }
    }
}

/*
 * Runs the per-game-day update for basketball players. Each player's injury and expulsion counters
 * drop by one and energy recovers. Any pending match result is then rated with calculatePer, used
 * to redraw the streak, added to the returned list and detached from the player. The injury
 * counter is lowered before the streak reads it, so a player at 11 days is treated as having 10.
 */
package com.welrimex.btmanager.gameDomain.oldService.player.basket;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.player.UpdatePlayersByGameDayService;

import java.util.ArrayList;
import java.util.List;

public class UpdatePlayersByGameDayServiceBasketImpl implements UpdatePlayersByGameDayService {

    @Override
    public List<MatchResult> updatePlayers(final List<Player> playerList) {
        List<MatchResult> matchResultList = new ArrayList<>();

        // An empty list returns an empty result list; players without a pending result get only
        // the counter and energy updates.
        for (Player player : playerList) {
            updateInjuryDays(player);
            updateExpelledDays(player);
            updateEnergy(player);
            obtainMatchResult(matchResultList, player);
        }

        return matchResultList;
    }

    @Override
    public void calculatePer(final MatchResult matchResult) {
        int ok1AndOk2 = matchResult.getStatisticOk1() + matchResult.getStatisticOk2();
        int attempt1AndAttempt2 = matchResult.getStatisticAll1() + matchResult.getStatisticAll2();
        // Misses are attempts minus successes; the first two statistic kinds are pooled and carry
        // the same weights.
        int ko1AndKo2 = attempt1AndAttempt2 - ok1AndOk2;
        int ko3 = matchResult.getStatisticAll3() - matchResult.getStatisticOk3();
        int ko4 = matchResult.getStatisticAll4() - matchResult.getStatisticOk4();

        // The weighted sum is an int that is converted to double before dividing, so the quotient
        // keeps its fraction. E.g. 20 minutes, 4 of 6 in kinds 1 and 2, and 2 of 4 in kind 4 give
        // (340 + 94 - 78 - 40) / 20 = 15.8.
        Double per = (double) (ok1AndOk2 * 85
                + matchResult.getStatisticOk3() * 52 + matchResult.getStatisticOk4() * 47
                + matchResult.getStatisticOk5() * 35 + matchResult.getStatistic6() * 39
                + matchResult.getStatistic7() * 27 + matchResult.getStatistic8() * 54
                - matchResult.getFoulsMade() * 17 - ko1AndKo2 * 39 - ko3 * 39 - ko4 * 20)
                / matchResult.getMinutesPlayed();

        matchResult.setPer(BlankUtils.round(per));
    }

    private void obtainMatchResult(final List<MatchResult> matchResultList, final Player player) {
        if (player.getAuxSimulation().getMatchResult() != null) {
            calculatePer(player.getAuxSimulation().getMatchResult());
            updateStreak(player);
            matchResultList.add(player.getAuxSimulation().getMatchResult());
            // Detaching the result after collecting it keeps a later call from rating it again.
            player.getAuxSimulation().setMatchResult(null);
        }
    }

    /**
     * An injured player on a streak of 3 loses it: more than 10 remaining days gives -3, otherwise
     * 0. Anyone else draws from -3, 0, 0 and 3, plus an extra 3 for a rating of at least 20 or an
     * extra -3 for a rating of at least zero or below.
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
            // The recovery bound grows with defense skill 1 and with missing energy. E.g. skill 60
            // and energy 70 give 3 + 2 = 5, so 2 to 5 points are added, and the result is clamped
            // to 20–99.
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

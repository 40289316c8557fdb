package com.welrimex.btmanager.gameDomain.oldService.market.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.market.GetSalaryService;

/**
 * Salary scale from the player alone (it has no repositories): the player's value doubles the
 * salary every VALUE_DOUBLING points, so value 50 asks 1,000,000, 71 asks 8,000,000 and 85 about
 * 32,000,000. Amounts stay within the 40,000,000 cap that InitPlayerServiceImpl applies.
 */
public class GetSalaryServiceImpl implements GetSalaryService {

    private static final int SALARY_BASE = 1000000;
    private static final int VALUE_BASE = 50;
    private static final int VALUE_DOUBLING = 7;
    private static final int SALARY_BASE_MIN = 500000;
    private static final int SALARY_MAX = 40000000;
    private static final int SALARY_ROUND = 10000;

    /**
     * Six offers around the asked salary, in percent of it; OtherTradeServiceImpl and
     * RenewPlayersServiceImpl pick indices inside this length.
     */
    private static final int[] OFFER_PERCENTS = {70, 80, 90, 100, 115, 130};

    /**
     * Percent to sign for each offer index; each contract year above 2 adds YEARS_BONUS and each
     * loyalty point above 3 adds LOYALTY_BONUS (negative below).
     */
    private static final int[] PERCENTS_TO_SIGN = {20, 35, 50, 65, 80, 90};
    private static final int YEARS_BONUS = 5;
    private static final int LOYALTY_BONUS = 5;
    private static final int LOYALTY_NEUTRAL = 3;

    /**
     * Players up to this age are valued halfway to their potential; each year past OLD_AGE takes
     * 2 points off.
     */
    private static final int YOUNG_AGE = 24;
    private static final int OLD_AGE = 31;

    @Override
    public int[] getSalaryOffers(Player player) {
        double salary = SALARY_BASE * Math.pow(2, (getValue(player) - VALUE_BASE) / (double) VALUE_DOUBLING);
        if (salary < SALARY_BASE_MIN) {
            salary = SALARY_BASE_MIN;
        }
        int[] salaryOffers = new int[OFFER_PERCENTS.length];
        for (int i = 0; i < OFFER_PERCENTS.length; i++) {
            long offer = Math.round(salary * OFFER_PERCENTS[i] / 100 / SALARY_ROUND) * SALARY_ROUND;
            salaryOffers[i] = (int) Math.min(offer, SALARY_MAX);
        }
        return salaryOffers;
    }

    /**
     * Young players ask for long contracts and veterans for short ones.
     */
    @Override
    public Integer getYearsContract(Player player) {
        int age = player.getAge();
        if (age <= YOUNG_AGE) {
            return BlankUtils.getRandomValue(3, 4);
        } else if (age <= 28) {
            return BlankUtils.getRandomValue(2, 4);
        } else if (age <= OLD_AGE) {
            return BlankUtils.getRandomValue(1, 3);
        }
        return BlankUtils.getRandomValue(1, 2);
    }

    /**
     * For example index 2, 3 years and loyalty 4 give 50 + 5 + 5 = 60. A null index or years
     * counts as the lowest; the result is kept within 0..100.
     */
    @Override
    public Integer getPercentToSign(Integer yearsContract, Integer salaryOfferIndex, Integer loyalty) {
        int index = salaryOfferIndex == null ? 0 : Math.max(0, Math.min(salaryOfferIndex, PERCENTS_TO_SIGN.length - 1));
        int years = yearsContract == null ? 1 : yearsContract;
        int percent = PERCENTS_TO_SIGN[index] + (years - 2) * YEARS_BONUS;
        if (loyalty != null) {
            percent += (loyalty - LOYALTY_NEUTRAL) * LOYALTY_BONUS;
        }
        return Math.max(0, Math.min(percent, 100));
    }

    private int getValue(Player player) {
        int value = player.getSkillsAverage();
        int age = player.getAge();
        if (age <= YOUNG_AGE && player.getPotential() != null && player.getPotential() > value) {
            value = (value + player.getPotential()) / 2;
        } else if (age > OLD_AGE) {
            value -= (age - OLD_AGE) * 2;
        }
        return value;
    }
}

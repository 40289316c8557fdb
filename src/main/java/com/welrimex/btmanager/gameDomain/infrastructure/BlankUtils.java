package com.welrimex.btmanager.gameDomain.infrastructure;

import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Random draws and small formatting helpers shared by the game rules and the screens. Every draw
 * includes both bounds; bounds given in reverse order are swapped.
 */
public class BlankUtils {

    private static final int MAX_SKILL = 99;
    private static final Random RANDOM = new Random();

    /**
     * Uniform draw, e.g. (0, 10) gives any of 0..10.
     */
    public static Integer getRandomValue(Integer min, Integer max) {
        int low = Math.min(min, max);
        return low + RANDOM.nextInt(Math.abs(max - min) + 1);
    }

    /**
     * Bell-shaped draw centred on the middle of the range; values outside it are drawn again.
     */
    public static Integer getRandomValueGauss(int min, int max) {
        double mean = (min + max) / 2.0;
        double deviation = Math.abs(max - min) / 6.0;
        long value;
        do {
            value = Math.round(mean + RANDOM.nextGaussian() * deviation);
        } while (value < Math.min(min, max) || value > Math.max(min, max));
        return (int) value;
    }

    /**
     * Lowest of numDices uniform draws, so low values are more likely the more dice are thrown.
     */
    public static Integer getRandomValueMin(Integer min, Integer max, int numDices) {
        return getRandomValueSpecific(min, max, numDices, 0);
    }

    /**
     * Highest of numDices uniform draws, so high values are more likely the more dice are thrown.
     */
    public static Integer getRandomValueMax(int min, int max, int numDices) {
        return getRandomValueSpecific(min, max, numDices, numDices - 1);
    }

    /**
     * Throws numDices uniform draws and returns the one at the given position once sorted from
     * low to high, e.g. (-2, 2, 5, 2) gives the median of five draws.
     */
    public static Integer getRandomValueSpecific(int min, int max, int numDices, int position) {
        int[] dices = new int[Math.max(numDices, 1)];
        for (int i = 0; i < dices.length; i++) {
            dices[i] = getRandomValue(min, max);
        }
        Arrays.sort(dices);
        return dices[Math.max(0, Math.min(position, dices.length - 1))];
    }

    /**
     * One decimal, e.g. 34.66 gives 34.7. Null stays null.
     */
    public static Double round(Double value) {
        return value == null ? null : Math.round(value * 10) / 10.0;
    }

    /**
     * An amount in dollars as millions, e.g. 9000000 gives "$9.00M". Null gives "".
     */
    public static String formatToDollarM(Integer amount) {
        return amount == null ? "" : String.format(Locale.US, "$%.2fM", amount / 1000000.0);
    }

    /**
     * A skill value of the player as shown on screen, never above the skill ceiling of 99. Null
     * gives "".
     */
    public static String getMaxSkill(Player player, Integer skill) {
        return skill == null ? "" : String.valueOf(Math.min(skill, MAX_SKILL));
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}

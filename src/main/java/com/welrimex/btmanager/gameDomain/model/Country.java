package com.welrimex.btmanager.gameDomain.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The country codes a team may have. Each one also names an entry of the player names file
 * (R.raw.names), so new players get names of their team's country; "USA" is the names fallback
 * for a player without a country.
 */
public class Country {

    private static final List<String> ALL_COUNTRY_NAMES =
            Collections.unmodifiableList(Arrays.asList("USA", "CAN", "ESP", "FRA", "DEU"));

    public static List<String> getAllCountryNames() {
        return ALL_COUNTRY_NAMES;
    }

    /**
     * The codes separated by ", ", for the message of a team with an unknown country.
     */
    public static String getAllCountryNamesToString() {
        StringBuilder text = new StringBuilder();
        for (String countryName : ALL_COUNTRY_NAMES) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(countryName);
        }
        return text.toString();
    }
}

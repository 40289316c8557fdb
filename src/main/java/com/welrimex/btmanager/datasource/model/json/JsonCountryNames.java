package com.welrimex.btmanager.datasource.model.json;

import java.util.List;

/**
 * One entry of R.raw.names: a country and the first names and surnames used for its players.
 * Filled by Gson.
 */
public class JsonCountryNames {

    public String country;
    public List<String> maleNames;
    public List<String> surnames;
}

/*
 * Generates random player names from per-country name lists read from the raw JSON resource
 * R.raw.names. The list is parsed on the first createName call and kept for the life of this
 * instance. Each call picks a country entry, which is usually the requested country but sometimes
 * a random one. It then joins a random male first name and a random surname from that entry with a
 * space.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.model.json.JsonCountryNames;
import com.welrimex.btmanager.domain.infrastructure.Json;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.repository.PlayerNameDataSource;
import com.welrimex.dao.ParseObj;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayerNameDataSourceImpl implements PlayerNameDataSource {

	private final Context context;
	/**
	 * Stays null until the first createName call. loadCountryNamesList fills it, and after that it
	 * is reused and never reloaded.
	 */
	private List<JsonCountryNames> countryNamesList;
	
	public PlayerNameDataSourceImpl(Context context) {
		this.context = context;
	}
	
	@Override
	public String createName(String countryName) {
		loadCountryNamesList();
		
		JsonCountryNames countryNames = getCountryNames(countryName);
		
		// The upper bound passed is size - 1, the last valid index of each list.
		String name = countryNames.maleNames.get(BlankUtils.getRandomValue(0, countryNames.maleNames.size()-1));
		String surname = countryNames.surnames.get(BlankUtils.getRandomValue(0, countryNames.surnames.size()-1));
		
		return name + " " + surname;
	}
	
	private void loadCountryNamesList() {
		// The null check makes the parse run once per instance, and later calls reuse the parsed
		// list.
		if (countryNamesList == null) {
			String jsonRaw = Json.getDataFromRaw(context, R.raw.names);
			Gson gson = new Gson();
			// The anonymous TypeToken subclass captures the full generic type, so Gson builds
			// JsonCountryNames elements instead of generic maps.
			Type listType = new TypeToken<ArrayList<JsonCountryNames>>(){}.getType();
			countryNamesList = gson.fromJson(jsonRaw, listType);
		}
	}
    
	private JsonCountryNames getCountryNames(String country) {
		if (country == null) {
			// A null country is treated as "USA" before the random override below is applied.
			country = "USA";
		}

		// One time in five, pick names from a random country
		boolean useOtherNames = BlankUtils.getRandomValue(0, 4) == 0;
		if (useOtherNames) {
			country = null;
		}
		
		// Searching is skipped when the country is null, either because of the random pick or
		// because it was empty. A country with no matching entry also falls through to the random
		// choice below.
		if (!ParseObj.isNullOrEmpty(country)) {
			for (JsonCountryNames countryNames : countryNamesList) {
				if (country.equals(countryNames.country)) {
					return countryNames;
				}
			}
		}

		return countryNamesList.get(BlankUtils.getRandomValue(0, countryNamesList.size()-1));
	}
}

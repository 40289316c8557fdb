/*
 * Contract for storing the initial set of legends read from JSON records.
 */
package com.welrimex.btmanager.gameDomain.oldService.legend;

import com.welrimex.btmanager.gameDomain.action.game.json.LegendJson;

import java.util.List;

public interface SaveInitialLegendsService {
    void saveInitialLegends(List<LegendJson> legendJsonList);

}

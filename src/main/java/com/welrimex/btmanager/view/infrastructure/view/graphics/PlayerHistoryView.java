package com.welrimex.btmanager.view.infrastructure.view.graphics;

import android.content.Context;
import android.util.AttributeSet;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.dao.ParseObj;

import im.dacer.androidcharts.LineView;

import java.util.ArrayList;

/**
 * Line chart of a player's season history: his skills average and his potential, one point per
 * recorded season (the histories are dash-separated lists such as "70-72-71").
 */
public class PlayerHistoryView extends LineView {

    public PlayerHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        ArrayList<ArrayList<Integer>> dataLists = new ArrayList<>();
        dataLists.add(toValues(player.getSkillsAverageHistory()));
        dataLists.add(toValues(player.getPotentialHistory()));

        // The seasons are numbered from the first one recorded.
        ArrayList<String> bottomTextList = new ArrayList<>();
        int numOfSeasons = Math.max(dataLists.get(0).size(), dataLists.get(1).size());
        for (int season = 1; season <= numOfSeasons; season++) {
            bottomTextList.add(String.valueOf(season));
        }

        setBottomTextList(bottomTextList);
        setDataList(dataLists);
    }

    private ArrayList<Integer> toValues(String history) {
        ArrayList<Integer> values = new ArrayList<>();
        if (!ParseObj.isNullOrEmpty(history)) {
            for (String value : history.split("-")) {
                Integer integer = ParseObj.toInteger(value);
                if (integer != null) {
                    values.add(integer);
                }
            }
        }
        return values;
    }
}

package com.welrimex.btmanager.view.infrastructure.view.graphics;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.dao.ParseObj;

import im.dacer.androidcharts.PieHelper;
import im.dacer.androidcharts.PieView;

import java.util.ArrayList;

/**
 * Fills the pie of a player row or of the player dialog, found in the given root view: the
 * average as the first slice, the gap up to the potential as the second, and the average as text
 * over the pie. Legends get their own colour.
 */
public class PieViewPotentialAndAverage {

    private final Context context;
    private final PieView pieView;
    private final TextView textViewAverage;

    public PieViewPotentialAndAverage(View view) {
        this.context = view.getContext();
        this.pieView = (PieView) view.findViewById(R.id.pieViewPotentialAndAverage);
        this.textViewAverage = (TextView) view.findViewById(R.id.textViewPieAverage);
    }

    /**
     * Values are out of 100. An average that is not a number counts as 0, and a potential below
     * the average draws no second slice.
     */
    public void load(Integer potential, String average, Boolean legend) {
        textViewAverage.setText(average);

        Integer averageValue = ParseObj.toInteger(average);
        int averagePercent = averageValue == null ? 0 : averageValue;
        int potentialPercent = potential == null ? averagePercent : Math.max(potential, averagePercent);

        int averageColor = Boolean.TRUE.equals(legend) ? R.color.base_yellow : R.color.app_primary;
        ArrayList<PieHelper> pieHelperList = new ArrayList<>();
        pieHelperList.add(new PieHelper(averagePercent, ContextCompat.getColor(context, averageColor)));
        pieHelperList.add(new PieHelper(potentialPercent - averagePercent, ContextCompat.getColor(context, R.color.holo_green_light)));
        pieHelperList.add(new PieHelper(100 - potentialPercent, ContextCompat.getColor(context, R.color.app_background)));
        pieView.setDate(pieHelperList);
    }
}

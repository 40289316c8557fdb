/*
 * Returns the salary offers for a player as computed by a service obtained from the service
 * provider; the array is passed back unchanged.
 */
package com.welrimex.btmanager.domain.actionAdapter.market;

import android.content.Context;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.market.GetSalaryService;

public class GetSalaryActionAdapter {

    private final GetSalaryService getSalaryService;

    public GetSalaryActionAdapter(Context context) {
        this.getSalaryService = ServiceProvider.provideGetSalaryService();
    }

    public int[] getSalaryOffers(Player player) {
        return getSalaryService.getSalaryOffers(player);
    }

}

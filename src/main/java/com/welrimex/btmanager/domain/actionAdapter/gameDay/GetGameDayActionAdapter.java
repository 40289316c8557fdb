/*
 * Gives synchronous access to game days: the current one, or a numbered day together with its
 * matches. Both queries go through actions that share one repository bundle built from the context
 * in the constructor. Calls run on the caller's thread, unlike the asynchronous all-days adapter.
 */
package com.welrimex.btmanager.domain.actionAdapter.gameDay;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.gameDay.GetCurrentGameDayAction;
import com.welrimex.btmanager.gameDomain.action.gameDay.GetGameDaysAction;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class GetGameDayActionAdapter {

    private final GetCurrentGameDayAction getCurrentGameDayAction;
    private final GetGameDaysAction getGameDaysAction;

    public GetGameDayActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.getCurrentGameDayAction = new GetCurrentGameDayAction(allRepositories);
        this.getGameDaysAction = new GetGameDaysAction(allRepositories);
    }

    public GameDay getCurrentGameDay() {
        return getCurrentGameDayAction.getCurrentGameDay();
    }

    public GameDay getGameDay(int day) {
        return getGameDaysAction.getGameDayWithMatches(day);
    }

}

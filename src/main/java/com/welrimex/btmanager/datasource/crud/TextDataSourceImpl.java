/*
 * Supplies localized display text for the game domain by forwarding each TextDataSource request to
 * one StringsManager created from the given Context. Each method passes its argument unchanged and
 * returns the manager's string, so all lookup and formatting choices live in StringsManager and
 * any change to text selection belongs there.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.repository.TextDataSource;

public class TextDataSourceImpl implements TextDataSource {

    /**
     * Built once in the constructor and shared by every lookup, so lookups need no Context of
     * their own.
     */
    private final StringsManager stringsManager;

    /**
     * The Context is used only to build the manager and is not kept.
     */
    public TextDataSourceImpl(Context context) {
        this.stringsManager = new StringsManager(context);
    }

    @Override
    public String getTeamName(String key) {
        return stringsManager.getTeamName(key);
    }

    @Override
    public String getDraftRound(DraftRound draftRound) {
        return stringsManager.getDraftRound(draftRound);
    }

    @Override
    public String getNewsTitle(String newsTitle) {
        return stringsManager.getNewsTitle(newsTitle);
    }

    @Override
    public String getNewsTitleMvps(Integer numOfYears) {
        // The Integer is forwarded as given, so a null reaches StringsManager unchanged.
        return stringsManager.getNewsTitleMvps(numOfYears);
    }

    @Override
    public String getNewsBody(String newsBody) {
        return stringsManager.getNewsBody(newsBody);
    }

    @Override
    public String getNewsBodyRenewalsPlayerInfo(int loyalty) {
        return stringsManager.getNewsBodyRenewalsPlayerInfo(loyalty);
    }

    @Override
    public String getNewsBodySalaryCap(boolean userTeam) {
        return stringsManager.getNewsBodySalaryCap(userTeam);
    }

    @Override
    public String getNewsBodyPlayersSubTitle(boolean userTeam) {
        return stringsManager.getNewsBodyPlayersSubTitle(userTeam);
    }

    @Override
    public String getNewsBodyRetiredPlayersBody(boolean withTeam) {
        return stringsManager.getNewsBodyRetiredPlayersBody(withTeam);
    }

    @Override
    public String getConference(String confId) {
        return stringsManager.getConference(confId);
    }

    @Override
    public String getConferenceShort(String confId) {
        return stringsManager.getConferenceShort(confId);
    }

    @Override
    public String getDivision(String divId) {
        return stringsManager.getDivision(divId);
    }

    @Override
    public String getSquad(String squadId) {
        return stringsManager.getSquad(squadId);
    }

    @Override
    public String getRound(boolean isLastRound) {
        return stringsManager.getRound(isLastRound);
    }

    @Override
    public String getPositionShort(int positionOrdinal) {
        // The ordinal is forwarded as given; any range check is left to StringsManager.
        return stringsManager.getPositionShort(positionOrdinal);
    }
}

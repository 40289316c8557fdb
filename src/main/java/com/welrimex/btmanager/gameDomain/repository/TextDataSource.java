package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.DraftRound;

/**
 * Turns keys, flags and numbers into display text; a boolean argument picks one of two variants,
 * e.g. salary cap increase or decrease.
 */
public interface TextDataSource {
    String getConference(String conference);

    String getConferenceShort(String key);

    String getDivision(String key);

    String getNewsBody(String title);

    String getNewsBodyPlayersSubTitle(boolean retired);

    String getNewsBodyRenewalsPlayerInfo(int playerAge);

    String getNewsBodyRetiredPlayersBody(boolean star);

    String getNewsBodySalaryCap(boolean increase);

    String getNewsTitle(String title);

    String getNewsTitleMvps(Integer season);

    String getPositionShort(int position);

    String getRound(boolean championship);

    String getSquad(String squad);

    String getTeamName(String teamName);

    String getDraftRound(DraftRound nextDraftRound);
}

package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.DraftRound;

/**
 * Turns keys, flags and numbers into display text; a boolean argument picks one of two variants,
 * e.g. the salary cap news of the user team or of another team.
 */
public interface TextDataSource {
    String getConference(String conference);

    String getConferenceShort(String key);

    String getDivision(String key);

    String getNewsBody(String key);

    String getNewsBodyPlayersSubTitle(boolean userTeam);

    String getNewsBodyRenewalsPlayerInfo(int loyalty);

    String getNewsBodyRetiredPlayersBody(boolean withTeam);

    String getNewsBodySalaryCap(boolean userTeam);

    String getNewsTitle(String key);

    String getNewsTitleMvps(Integer yearsInLeague);

    String getPositionShort(int position);

    String getRound(boolean championship);

    String getSquad(String squad);

    String getTeamName(String code);

    String getDraftRound(DraftRound draftRound);
}

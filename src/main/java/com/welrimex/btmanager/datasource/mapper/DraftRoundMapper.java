/*
 * Converts a draft round between domain and persistence form, copying id, round, position and
 * market value directly. The owning team and the user team are each reduced to a bare reference
 * holding only the id, through two private helpers, so a mapped round never carries the rest of
 * either team.
 */
package com.welrimex.btmanager.datasource.mapper;

import com.welrimex.btmanager.datasource.model.DraftRoundDao;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Team;

public class DraftRoundMapper extends AbstractMapper<DraftRound, DraftRoundDao> {


    @Override
    public DraftRound toModel(DraftRoundDao draftRoundDao) {
        if (draftRoundDao == null) {
            return null;
        }

        DraftRound draftRound = new DraftRound();
        draftRound.setId(draftRoundDao.getId());
        draftRound.setRound(draftRoundDao.getRound());
        draftRound.setPosition(draftRoundDao.getPosition());
        draftRound.setMarketValue(draftRoundDao.getMarketValue());
        draftRound.setTeamOwner(toTeam(draftRoundDao.getTeamDaoOwner()));
        draftRound.setTeamUser(toTeam(draftRoundDao.getTeamDaoUser()));

        return draftRound;
    }

    @Override
    public DraftRoundDao toDao(DraftRound draftRound) {
        if (draftRound == null) {
            return null;
        }

        DraftRoundDao draftRoundDao = new DraftRoundDao();
        draftRoundDao.setId(draftRound.getId());
        draftRoundDao.setRound(draftRound.getRound());
        draftRoundDao.setPosition(draftRound.getPosition());
        draftRoundDao.setMarketValue(draftRound.getMarketValue());
        draftRoundDao.setTeamDaoOwner(toTeamDao(draftRound.getTeamOwner()));
        draftRoundDao.setTeamDaoUser(toTeamDao(draftRound.getTeamUser()));

        return draftRoundDao;
    }

    /**
     * Only the id is copied, which is enough for the persistence side to refer to the team; a null
     * team stays null, so an unset owner or user remains absent.
     */
    private TeamDao toTeamDao(Team team) {
        if (team == null) {
            return null;
        }

        TeamDao teamDao = new TeamDao();
        teamDao.setId(team.getId());

        return teamDao;
    }

    /**
     * Builds a Team with only its id set; its other fields keep whatever a new Team holds.
     */
    private Team toTeam(TeamDao teamDao) {
        if (teamDao == null) {
            return null;
        }

        Team team = new Team();
        team.setId(teamDao.getId());

        return team;
    }



}

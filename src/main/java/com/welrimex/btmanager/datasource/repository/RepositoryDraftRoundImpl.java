/*
 * Stores draft rounds and reads them back by example. Each query fills a blank DraftRoundDao with
 * only the fields to match (owner team, user team or round number) and hands it to
 * BlankDaoManager.getFiltered. The mapper then turns the matching rows into domain objects. Team
 * filters use a TeamDao holding just the id. Saves skip null or empty input and go through
 * saveOrUpdate.
 */
package com.welrimex.btmanager.datasource.repository;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.mapper.DraftRoundMapper;
import com.welrimex.btmanager.datasource.model.DraftRoundDao;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.RepositoryDraftRound;

import java.util.Collections;
import java.util.List;

public class RepositoryDraftRoundImpl implements RepositoryDraftRound {

    private final Context context;
    private final DraftRoundMapper mapper;

    public RepositoryDraftRoundImpl(Context context) {
        this(context, new DraftRoundMapper());
    }

    public RepositoryDraftRoundImpl(Context context, DraftRoundMapper draftRoundMapper) {
        this.context = context;
        this.mapper = draftRoundMapper;
    }

    @Override
    public void save(List<DraftRound> draftRoundList) {
        if (draftRoundList != null && !draftRoundList.isEmpty()) {
            BlankDaoManager blankDaoManager = new BlankDaoManager(context);
            blankDaoManager.saveOrUpdate(mapper.toDaoList(draftRoundList));
        }
    }

    @Override
    public void save(DraftRound draftRound) {
        if (draftRound != null) {
            BlankDaoManager blankDaoManager = new BlankDaoManager(context);
            blankDaoManager.saveOrUpdate(mapper.toDao(draftRound));
        }
    }

    @Override
    public List<DraftRound> getAllDraftRounds() {
        // Passes an example with no criteria set, unlike the queries below, which each set one
        // field before filtering.
        DraftRoundDao draftRoundDao = new DraftRoundDao();
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);
        return mapper.toModelList(blankDaoManager.getFiltered(draftRoundDao));
    }

    @Override
    public List<DraftRound> getDraftRoundsByTeamOwner(Team team) {
        // Returned as is when the team or its id is null. Collections.emptyList() is immutable, so
        // callers cannot add to it.
        List<DraftRound> draftRoundList = Collections.emptyList();
        if (team != null && team.getId() != null) {
            // Only the id is set on the TeamDao used as the owner criterion.
            TeamDao teamDao = new TeamDao();
            teamDao.setId(team.getId());

            DraftRoundDao draftRoundDao = new DraftRoundDao();
            draftRoundDao.setTeamDaoOwner(teamDao);
            BlankDaoManager blankDaoManager = new BlankDaoManager(context);
            draftRoundList = mapper.toModelList(blankDaoManager.getFiltered(draftRoundDao));
        }
        return draftRoundList;
    }

    @Override
    public List<DraftRound> getDraftRoundsByTeamUser(Team team) {
        List<DraftRound> draftRoundList = Collections.emptyList();
        if (team != null && team.getId() != null) {
            TeamDao teamDao = new TeamDao();
            teamDao.setId(team.getId());

            DraftRoundDao draftRoundDao = new DraftRoundDao();
            draftRoundDao.setTeamDaoUser(teamDao);
            // Sorted by the position column. Unlike getDraftRoundsByRound, no order direction is
            // set here, so the DAO's default applies.
            draftRoundDao.orderBy = "position";
            BlankDaoManager blankDaoManager = new BlankDaoManager(context);
            draftRoundList = mapper.toModelList(blankDaoManager.getFiltered(draftRoundDao));
        }
        return draftRoundList;
    }


    @Override
    public List<DraftRound> getDraftRoundsByRound(Integer round) {
        DraftRoundDao draftRoundDao = new DraftRoundDao();
        draftRoundDao.setRound(round);
        // Ascending by position, so within the round the lowest position comes first.
        draftRoundDao.orderBy = "position";
        draftRoundDao.setOrderTypeAsc();
        BlankDaoManager blankDaoManager = new BlankDaoManager(context);
        return mapper.toModelList(blankDaoManager.getFiltered(draftRoundDao));
    }
}

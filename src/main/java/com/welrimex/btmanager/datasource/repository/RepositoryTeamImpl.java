/*
 * Reads and writes teams through BlankDaoManager, converting between domain Team objects and
 * TeamDao rows with TeamMapper. Each list query builds a TeamDao as an example filter, sets
 * criteria and an SQL ordering string on it, and maps the matched rows back. The single-team
 * lookups instead let the manager fill the example DAO in place. A new manager is created per call
 * from the stored Context.
 */
package com.welrimex.btmanager.datasource.repository;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.mapper.TeamMapper;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.RepositoryTeam;

import java.util.List;

public class RepositoryTeamImpl implements RepositoryTeam {
    private final Context context;
    private final TeamMapper mapper;

    public RepositoryTeamImpl(final Context context) {
        this(context, new TeamMapper());
    }

    public RepositoryTeamImpl(final Context context, final TeamMapper teamMapper){
        this.context = context;
        this.mapper = teamMapper;
    }

    @Override
    public void save(final List<Team> teamsToSave) {
        // Null or empty lists return without touching the database.
        if (teamsToSave != null && !teamsToSave.isEmpty()) {
            final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
            blankDaoManager.saveOrUpdate(this.mapper.toDaoList(teamsToSave));
        }
    }

    @Override
    public void save(final Team team) {
        if (team != null) {
            final TeamDao teamDao = this.mapper.toDao(team);
            final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
            blankDaoManager.saveOrUpdate(teamDao);
            // Copies the DAO's id after the write onto the domain team, so the caller holds the id
            // the DAO ended up with.
            team.setId(teamDao.getId());
        }
    }

    @Override
    public List<Team> getAll(){
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        // An example DAO with no criteria set and no orderBy.
        TeamDao filter = new TeamDao();
        return this.mapper.toModelList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public List<Team> getTypeLeague(){
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        TeamDao filter = new TeamDao();
        filter.setType("LEAGUE");
        filter.orderBy = "conference, division, shortName";
        return this.mapper.toModelList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public List<Team> getClassificationByConference(final String conference) {
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        TeamDao filter = new TeamDao();
        filter.setType("LEAGUE");
        filter.setConference(conference);
        filter.setOrderTypeDesc();

        //Order by: league points, point difference, points scored, games won
        filter.orderBy = "(gamesWon * 3 + gamesTied) DESC, (pointsScored - pointsAllowed) DESC, pointsScored DESC, gamesWon";

        return this.mapper.toModelList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public List<Team> getLeagueTeamsByConference(final String conference) {
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        TeamDao filter = new TeamDao();
        filter.setType("LEAGUE");
        filter.setConference(conference);
        filter.orderBy = "division, shortName";

        return this.mapper.toModelList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public List<Team> getTeamsForUserSelection(final Integer teamValue){
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        TeamDao filter = new TeamDao();
        filter.orderBy = "conference, division, shortName";
        // The type condition is written as a customWhere string so a second clause can be
        // appended; teamValue 3 yields "type = 'LEAGUE' AND teamValue = 3", while a null teamValue
        // keeps only the type condition.
        filter.customWhere = "type = 'LEAGUE'";

        if (teamValue != null) {
            filter.customWhere += " AND teamValue = " + teamValue;
        }

        return this.mapper.toModelList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public List<Team> getFantasyTeamsSelection() {
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        TeamDao filter = new TeamDao();
        filter.setType("LEAGUE");
        // Same league criterion as getTypeLeague but sorted by teamOrder.
        filter.orderBy = "teamOrder";
        return this.mapper.toModelList(blankDaoManager.getFiltered(filter));
    }

    @Override
    public Team getUserTeam(){
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        final TeamDao userTeamDao = new TeamDao();
        // The userTeam flag is the only criterion; get fills this same DAO, which is then mapped.
        userTeamDao.setUserTeam(true);
        blankDaoManager.get(userTeamDao);
        return this.mapper.toModel(userTeamDao);
    }

    @Override
    public Team getTeamById(final int teamId){
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        final TeamDao teamDao = new TeamDao();
        teamDao.setId(teamId);
        // get is used with an id-only example here, where the player repository uses getById.
        blankDaoManager.get(teamDao);
        return this.mapper.toModel(teamDao);
    }

    @Override
    public Team getTeamByCode(final String teamCode) {
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        final TeamDao teamDao = new TeamDao();
        // The code is the only criterion set before get fills the DAO.
        teamDao.setCode(teamCode);
        blankDaoManager.get(teamDao);
        return this.mapper.toModel(teamDao);
    }
}

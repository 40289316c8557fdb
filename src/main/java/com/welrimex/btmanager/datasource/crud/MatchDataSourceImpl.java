/*
 * Stores and queries matches by converting between the domain Match and the persistence MatchDao
 * and handing the DAO objects to BlankDaoManager. Every operation builds its own BlankDaoManager
 * from the stored Context, so no manager or cache is shared between calls. Queries are expressed
 * as a MatchDao example, either with field values to filter on or with custom select, from and
 * where strings that join MatchDao with GameDayDao. The static converters copy scalar fields one
 * by one and reduce nested game days and teams to objects holding only their id.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.GameDayDao;
import com.welrimex.btmanager.datasource.model.MatchDao;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.MatchDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchDataSourceImpl implements MatchDataSource {

    private final Context context;

    public MatchDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<Match> newMatchList) {
        // A null or empty list is a no-op: no manager is created and nothing is written; otherwise
        // the whole converted list goes to saveOrUpdate in a single call.
        if(newMatchList != null && !newMatchList.isEmpty()) {
            BlankDaoManager daoManager = new BlankDaoManager(this.context);
            daoManager.saveOrUpdate(toMatchDaoList(newMatchList));
        }
    }

    @Override
    public void deleteAll() {
        BlankDaoManager daoManager = new BlankDaoManager(this.context);
        // Clears every stored match; a blank MatchDao is passed rather than any stored row, so no
        // field values take part.
        daoManager.deleteTable(new MatchDao());
    }

    @Override
    public List<Match> getMatchesByGameDay(GameDay gameDay) {
        BlankDaoManager daoManager = new BlankDaoManager(this.context);
        MatchDao example = new MatchDao();
        // Filters by game day id only; if gameDay or its id is null, toGameDayDao yields null and
        // the example carries no game day value.
        example.setGameDayDao(toGameDayDao(gameDay));
        return toMatchList(daoManager.getFiltered(example));
    }

    @Override
    public Match getMatchByGameDayAndTeam(int gameDay, Team team) {
        BlankDaoManager daoManager = new BlankDaoManager(this.context);
        MatchDao example = new MatchDao();
        // Selects only match columns from a join with game days so the filter can use the day
        // number, not the game day id.
        example.customSelect = "md.*";
        example.customFrom = "MatchDao md, GameDayDao gdd";
        // The team may play at home or away. For gameDay 5 and a team with id 12 the clause ends
        // "gdd.day = 5 AND (teamDaoLocal = 12 OR teamDaoVisitor = 12)". team must be non-null,
        // since its id is read while building the string.
        example.customWhere = "md.gameDayDao = gdd.id AND gdd.day = " + gameDay + " AND (teamDaoLocal = "+team.getId() +" OR teamDaoVisitor = "+team.getId()+")";
        // The result is converted from example itself after get returns, so the returned Match
        // holds whatever get leaves in example's fields.
        daoManager.get(example);
        return toMatch(example);
    }

    @Override
    public void delete(Match match) {
        // Null is ignored; a non-null match is converted first, so only its id, scalar fields and
        // nested ids reach delete.
        if(match != null) {
            BlankDaoManager daoManager = new BlankDaoManager(this.context);
            daoManager.delete(toMatchDao(match));
        }
    }

    @Override
    public void delete(List<Match> list) {
        // A null or empty list is skipped; otherwise all converted matches go to delete in one
        // call.
        if(list != null && !list.isEmpty()) {
            BlankDaoManager daoManager = new BlankDaoManager(this.context);
            daoManager.delete(toMatchDaoList(list));
        }
    }

    @Override
    public List<Match> getMatchesByPlayoffRound(Integer playoffsRound) {
        BlankDaoManager daoManager = new BlankDaoManager(this.context);
        MatchDao example = new MatchDao();
        example.customSelect = "md.*";
        example.customFrom = "MatchDao md, GameDayDao gdd";
        // The trailing space lets the appended AND clause follow without running into gdd.id.
        example.customWhere = "md.gameDayDao = gdd.id ";
        // A null round means any playoff round: only game days with some playoffsRound match. With
        // playoffsRound 2 the full clause is "md.gameDayDao = gdd.id AND gdd.playoffsRound = 2".
        if(playoffsRound == null) {
            example.customWhere += "AND gdd.playoffsRound IS NOT NULL";
        } else {
            example.customWhere += "AND gdd.playoffsRound = " + playoffsRound;
        }
        return toMatchList(daoManager.getFiltered(example));
    }

    @Override
    public List<Match> getPlayoffMatchesByTeams(String localTeamId, String visitorTeamId) {
        BlankDaoManager daoManager = new BlankDaoManager(this.context);
        MatchDao example = new MatchDao();
        example.customSelect = "md.*";
        example.customFrom = "MatchDao md, GameDayDao gdd";
        // Direction matters: only matches where localTeamId is the home side and visitorTeamId the
        // away side are returned, so the reverse pairing needs a second call with the ids swapped.
        // The ids are placed in the clause as given, without quotes.
        example.customWhere = "md.gameDayDao = gdd.id AND gdd.type = 'PLAYOFFS' AND md.teamDaoLocal = " + localTeamId + " AND md.teamDaoVisitor = " + visitorTeamId;
        return toMatchList(daoManager.getFiltered(example));
    }

    /**
     * A null list yields Collections.emptyList(), which cannot be added to; null elements are
     * dropped, so the result may be shorter than the input.
     */
    public static List<MatchDao> toMatchDaoList(List<Match> matchList) {
        List<MatchDao> theList;
        if (matchList == null) {
            theList = Collections.emptyList();
        } else {
            theList = new ArrayList<MatchDao>();
            for (Match match : matchList) {
                MatchDao matchDao = toMatchDao(match);
                if (matchDao != null) {
                    theList.add(matchDao);
                }
            }
        }
        return theList;
    }

    /**
     * Mirror of toMatchDaoList: null input gives an unmodifiable empty list and null DAOs are
     * skipped.
     */
    public static List<Match> toMatchList(List<MatchDao> matchDaoList) {
        List<Match> theList;
        if (matchDaoList == null) {
            theList = Collections.emptyList();
        } else {
            theList = new ArrayList<Match>();
            for (MatchDao matchDao : matchDaoList) {
                Match match = toMatch(matchDao);
                if (match != null) {
                    theList.add(match);
                }
            }
        }
        return theList;
    }

    /**
     * Copies id, short names, the user-team flag and the five part scores plus the final score for
     * each side; nested objects shrink to id-only DAOs.
     */
    public static MatchDao toMatchDao(Match match) {
        MatchDao matchDao = null;
        if (match != null) {
            matchDao = new MatchDao();
            matchDao.setId(match.getId());
            matchDao.setTeamLocalShortName(match.getTeamLocalShortName());
            matchDao.setTeamVisitorShortName(match.getTeamVisitorShortName());
            matchDao.setUserTeamLocal(match.getUserTeamLocal());
            matchDao.setResultPart1Local(match.getResultPart1Local());
            matchDao.setResultPart2Local(match.getResultPart2Local());
            matchDao.setResultPart3Local(match.getResultPart3Local());
            matchDao.setResultPart4Local(match.getResultPart4Local());
            matchDao.setResultPart5Local(match.getResultPart5Local());
            matchDao.setResultFinalLocal(match.getResultFinalLocal());
            matchDao.setResultPart1Visitor(match.getResultPart1Visitor());
            matchDao.setResultPart2Visitor(match.getResultPart2Visitor());
            matchDao.setResultPart3Visitor(match.getResultPart3Visitor());
            matchDao.setResultPart4Visitor(match.getResultPart4Visitor());
            matchDao.setResultPart5Visitor(match.getResultPart5Visitor());
            matchDao.setResultFinalVisitor(match.getResultFinalVisitor());

            // A game day or team without an id becomes null here, so the stored match keeps no
            // reference to it.
            matchDao.setGameDayDao(toGameDayDao(match.getGameDay()));

            matchDao.setTeamDaoLocal(toTeamDao(match.getTeamLocal()));
            matchDao.setTeamDaoVisitor(toTeamDao(match.getTeamVisitor()));
        }
        return matchDao;
    }

    public static Match toMatch(MatchDao matchDao) {
        Match match = null;
        if (matchDao != null) {
            match = new Match();
            match.setId(matchDao.getId());
            match.setTeamLocalShortName(matchDao.getTeamLocalShortName());
            match.setTeamVisitorShortName(matchDao.getTeamVisitorShortName());
            match.setUserTeamLocal(matchDao.getUserTeamLocal());
            match.setResultPart1Local(matchDao.getResultPart1Local());
            match.setResultPart2Local(matchDao.getResultPart2Local());
            match.setResultPart3Local(matchDao.getResultPart3Local());
            match.setResultPart4Local(matchDao.getResultPart4Local());
            match.setResultPart5Local(matchDao.getResultPart5Local());
            match.setResultFinalLocal(matchDao.getResultFinalLocal());
            match.setResultPart1Visitor(matchDao.getResultPart1Visitor());
            match.setResultPart2Visitor(matchDao.getResultPart2Visitor());
            match.setResultPart3Visitor(matchDao.getResultPart3Visitor());
            match.setResultPart4Visitor(matchDao.getResultPart4Visitor());
            match.setResultPart5Visitor(matchDao.getResultPart5Visitor());
            match.setResultFinalVisitor(matchDao.getResultFinalVisitor());

            // Loaded matches get game day and team objects with only the id set; names, day
            // numbers and other fields of those objects stay at their defaults.
            match.setGameDay(toGameDay(matchDao.getGameDayDao()));
            match.setTeamLocal(toTeam(matchDao.getTeamDaoLocal()));
            match.setTeamVisitor(toTeam(matchDao.getTeamDaoVisitor()));
        }
        return match;
    }

    private static Team toTeam(TeamDao teamDao) {
        Team team = null;
        // Both the object and its id must be present; a TeamDao with a null id maps to a null Team
        // instead of an empty one.
        if(teamDao != null && teamDao.getId() != null){
            team = new Team();
            team.setId(teamDao.getId());
        }
        return team;
    }

    private static TeamDao toTeamDao(Team team) {
        TeamDao teamDao = null;
        if(team != null && team.getId() != null){
            teamDao = new TeamDao();
            teamDao.setId(team.getId());
        }
        return teamDao;
    }

    private static GameDayDao toGameDayDao(GameDay gameDay) {
        GameDayDao gameDayDao = null;
        // Same id-only rule as for teams: a game day without an id is dropped rather than saved as
        // a blank reference.
        if(gameDay != null && gameDay.getId() != null){
            gameDayDao = new GameDayDao();
            gameDayDao.setId(gameDay.getId());
        }
        return gameDayDao;
    }

    private static GameDay toGameDay(GameDayDao gameDayDao) {
        GameDay gameDay = null;
        if(gameDayDao != null && gameDayDao.getId() != null){
            gameDay = new GameDay();
            gameDay.setId(gameDayDao.getId());
        }
        return gameDay;
    }

}

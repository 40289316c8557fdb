/*
 * Turns domain players into DAO objects and back, and reads player lists from the database through
 * BlankDaoManager. Each public query fills a private Filter with its fixed criteria and hands it
 * to getPlayersBy. getPlayersBy copies the criteria onto a PlayerDao that serves as an example
 * filter, picks the order column and direction, and maps the rows back with PlayerMapper. Writes
 * and deletes are skipped for null or empty input. Every call builds a new BlankDaoManager from
 * the stored Context, so the class holds no state besides the context and the mapper.
 */
package com.welrimex.btmanager.datasource.repository;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.mapper.PlayerMapper;
import com.welrimex.btmanager.datasource.model.PlayerDao;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.RepositoryPlayer;

import java.util.Collections;
import java.util.List;

public class RepositoryPlayerImpl implements RepositoryPlayer {

    private final Context context;
    private final PlayerMapper mapper;

    /**
     * Uses a default PlayerMapper; the second constructor lets a different mapper be supplied.
     */
    public RepositoryPlayerImpl(final Context context) {
        this(context, new PlayerMapper());
    }

    public RepositoryPlayerImpl(final Context context, final PlayerMapper playerMapper){
        this.context = context;
        this.mapper = playerMapper;
    }

    @Override
    public void save(final List<Player> playersToSave) {
        // A null or empty list returns without creating a manager, so nothing is written.
        if (playersToSave != null && !playersToSave.isEmpty()) {
            final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
            blankDaoManager.saveOrUpdate(this.mapper.toDaoList(playersToSave));
        }
    }

    @Override
    public void save(final Player player) {
        if (player != null) {
            final PlayerDao playerDao = this.mapper.toDao(player);
            final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
            blankDaoManager.saveOrUpdate(playerDao);
            // The DAO's id after saveOrUpdate is copied onto the domain player, so the caller's
            // object carries the id the DAO holds after the write.
            player.setId(playerDao.getId());
        }
    }

    @Override
    public void delete(final List<Player> playerList) {
        if (playerList != null && !playerList.isEmpty()) {
            final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
            blankDaoManager.delete(this.mapper.toDaoList(playerList));
        }
    }

    @Override
    public List<Player> getLeaguePlayersFilterByTeamOrderByAverageDesc(final Team team){
        final Filter filter = new Filter();
        // draftClass 0 and the league-player flag are fixed criteria; the team is reduced by
        // toTeamDao to an id-only TeamDao, and a null team sets no TeamDao at all.
        filter.draftClass = 0;
        filter.team = team;
        filter.leaguePlayer = FILTER_BY_LEAGUE_PLAYERS;
        filter.orderBy = "skillsAverage";
        filter.orderTypeAsc = ORDER_TYPE_DESC;
        return getPlayersBy(filter);
    }

    @Override
    public List<Player> getLeaguePlayersToRenewFilterByTeamOrderByAverageDesc(final Team team){
        final Filter filter = new Filter();
        filter.draftClass = 0;
        filter.team = team;
        // FILTER_BY_RENEW on yearsContract is the only criterion added compared with
        // getLeaguePlayersFilterByTeamOrderByAverageDesc.
        filter.yearsContract = FILTER_BY_RENEW;
        filter.leaguePlayer = FILTER_BY_LEAGUE_PLAYERS;
        filter.orderBy = "skillsAverage";
        filter.orderTypeAsc = ORDER_TYPE_DESC;
        return getPlayersBy(filter);
    }

    @Override
    public List<Player> getDraftPlayersFilterByTeamOrderByAverageDesc(final Team team){
        final Filter filter = new Filter();
        filter.draftClass = 0;
        filter.team = team;
        filter.leaguePlayer = FILTER_BY_DRAFT_PLAYERS;
        filter.orderBy = "skillsAverage";
        filter.orderTypeAsc = ORDER_TYPE_DESC;
        return getPlayersBy(filter);
    }

    @Override
    public List<Player> getDraftPlayersOrderByBestDesc(){
        final Filter filter = new Filter();
        filter.draftClass = 0;
        filter.leaguePlayer = FILTER_BY_DRAFT_PLAYERS;
        // The ordering string is raw SQL whose first key is a computed score with skillsAverage as
        // the second key; for example skillsAverage 70, potential 80 and age 22 give 70 + 40 - 22
        // = 88.
        filter.orderBy = "(skillsAverage + potential / 2 - age) DESC, skillsAverage";
        filter.orderTypeAsc = ORDER_TYPE_DESC;
        return getPlayersBy(filter);
    }

    @Override
    public List<Player> getAllDraftPlayers(){
        // Unlike the other draft queries, draftClass is left null here instead of 0.
        final Filter filter = new Filter();
        filter.leaguePlayer = FILTER_BY_DRAFT_PLAYERS;
        filter.orderBy = "skillsAverage";
        filter.orderTypeAsc = ORDER_TYPE_DESC;
        return getPlayersBy(filter);
    }

    @Override
    public List<Player> getLeaguePlayersFilterAndOrderBy(final Integer position, final Integer yearsInLeague, final String orderBy,
                                                         final Boolean orderTypeAsc){
        final Filter filter = new Filter();
        filter.draftClass = 0;
        filter.leaguePlayer = FILTER_BY_LEAGUE_PLAYERS;
        filter.position = position;
        filter.yearsInLeague = yearsInLeague;
        // orderBy comes straight from the caller into the query ordering; getPlayersBy falls back
        // to skillsAverage when it is null and sorts descending when orderTypeAsc is null.
        filter.orderBy = orderBy;
        filter.orderTypeAsc = orderTypeAsc;
        return getPlayersBy(filter);
    }

    @Override
    public List<Player> getLeaguePlayersWithoutTeamFilterAndOrderBy(final Integer position, final String orderBy,
                                                                    final Boolean orderTypeAsc){
        final Filter filter = new Filter();
        filter.draftClass = 0;
        filter.position = position;
        filter.withoutTeam = true;
        filter.leaguePlayer = FILTER_BY_LEAGUE_PLAYERS;
        filter.orderBy = orderBy;
        filter.orderTypeAsc = orderTypeAsc;
        return getPlayersBy(filter);
    }

    @Override
    public List<Player> getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(final Integer position){
        final Filter filter = new Filter();
        filter.draftClass = 0;
        filter.position = position;
        filter.withoutTeam = true;
        filter.leaguePlayer = FILTER_BY_LEAGUE_PLAYERS;
        filter.orderBy = "skillsAverage";
        filter.orderTypeAsc = ORDER_TYPE_DESC;
        return getPlayersBy(filter);
    }

    @Override
    public List<Player> getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(final Integer position){
        final Filter filter = new Filter();
        filter.draftClass = 0;
        filter.position = position;
        filter.withoutTeam = true;
        filter.leaguePlayer = FILTER_BY_LEAGUE_PLAYERS;
        filter.orderBy = "(skillsAverage + potential / 2 - age) DESC, skillsAverage";
        filter.orderTypeAsc = ORDER_TYPE_DESC;
        return getPlayersBy(filter);
    }

    @Override
    public Player getPlayerById(final int playerId) {
        // getById receives a DAO holding only the id, and that same object is then mapped, so the
        // result is whatever the manager put into it.
        final PlayerDao playerDao = new PlayerDao();
        playerDao.setId(playerId);
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        blankDaoManager.getById(playerDao);
        return this.mapper.toModel(playerDao);
    }

    @Override
    public List<Player> getLegendPlayers() {
        final PlayerDao playerDao = new PlayerDao();
        // The legend flag is the only criterion set on the example DAO.
        playerDao.setLegend(true);
        final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
        return this.mapper.toModelList(blankDaoManager.getFiltered(playerDao));
    }

    private List<Player> getPlayersBy(final Filter filter){
        final List<Player> players;
        // Every caller shown passes a new Filter, so this branch only guards direct misuse and
        // returns an immutable empty list.
        if (filter == null){
            players = Collections.emptyList();
        }else {
            //Querying the DB
            final PlayerDao playerDaoFilter = new PlayerDao();
            playerDaoFilter.setTeamDao(this.toTeamDao(filter.team));
            playerDaoFilter.setDraftClass(filter.draftClass);
            playerDaoFilter.setPositionFirst(filter.position);
            playerDaoFilter.setYearsInLeague(filter.yearsInLeague);
            playerDaoFilter.setYearsContract(filter.yearsContract);
            playerDaoFilter.setLeaguePlayer(filter.leaguePlayer);
            // Only nullness is checked, so any non-null withoutTeam adds the raw clause that
            // limits rows to players whose teamDao is null.
            if (filter.withoutTeam != null){
                playerDaoFilter.customWhere = "teamDao is null";
            }

            //Order filters
            if (filter.orderBy == null){
                playerDaoFilter.orderBy = "skillsAverage";
            }else{
                playerDaoFilter.orderBy = filter.orderBy;
            }

            // Descending is the default; only an explicit true selects ascending order.
            if (filter.orderTypeAsc != null && filter.orderTypeAsc){
                playerDaoFilter.setOrderTypeAsc();
            }else{
                playerDaoFilter.setOrderTypeDesc();
            }

            final BlankDaoManager blankDaoManager = new BlankDaoManager(this.context);
            players = mapper.toModelList(blankDaoManager.getFiltered(playerDaoFilter));
        }
        return players;
    }

    /**
     * Builds a TeamDao holding only the team's id, enough to act as the team criterion; a null
     * team stays null.
     */
    private TeamDao toTeamDao(final Team team){
        final TeamDao teamDao;

        if (team == null){
            teamDao = null;
        }else{
            teamDao = new TeamDao();
            teamDao.setId(team.getId());
        }

        return teamDao;
    }

    /**
     * Inner, non-static holder of query criteria; fields left null pass null into the example
     * PlayerDao.
     */
    private class Filter{
        Integer draftClass;
        Boolean leaguePlayer;
        Team team;
        Integer position;
        Integer yearsInLeague;
        Integer yearsContract;
        Boolean withoutTeam;
        String orderBy;
        Boolean orderTypeAsc;
    }
}

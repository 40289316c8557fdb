/*
 * Converts between the domain Team and its flat storage row TeamDao in both directions. toModel
 * groups the row's record and playoff columns into a new League. It groups the tactic settings,
 * two stars and twenty numbered player columns into a new Lineup, and toDao spreads them back out.
 * Each player reference, including the stars and the waived player, crosses over as a stub
 * carrying only the id, built by the private player converters. Both directions return null for
 * null input.
 */
package com.welrimex.btmanager.datasource.mapper;

import com.welrimex.btmanager.datasource.model.PlayerDao;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;

import java.util.List;

public class TeamMapper extends AbstractMapper<Team, TeamDao> {

    @Override
    public Team toModel(TeamDao teamDao) {
        Team team = null;

        if (teamDao != null) {
            team = new Team();

            team.setId(teamDao.getId());
            team.setNecessaryPosition(teamDao.getNecessaryPosition());
            team.setCountry(teamDao.getCountry());
            team.setConference(teamDao.getConference());
            team.setDivision(teamDao.getDivision());
            team.setSalaryCap(teamDao.getSalaryCap());
            team.setSalaryPenalty(teamDao.getSalaryPenalty());
            team.setTeamOrder(teamDao.getTeamOrder());
            // toPlayer maps a null reference to null, so a row with no waived player gives a Team
            // with null here.
            team.setWaivedLeaguePlayer(toPlayer(teamDao.getWaivedLeaguePlayer()));
            team.setName(teamDao.getName());
            team.setCode(teamDao.getCode());
            team.setShortName(teamDao.getShortName());
            team.setType(teamDao.getType());
            team.setUserTeam(teamDao.getUserTeam());
            team.setTeamValue(teamDao.getTeamValue());

            // League is built only from the row's own columns; no other source is read.
            League league = new League();
            league.setGamesWon(teamDao.getGamesWon());
            league.setGamesTied(teamDao.getGamesTied());
            league.setGamesLost(teamDao.getGamesLost());
            league.setPointsScored(teamDao.getPointsScored());
            league.setPointsAllowed(teamDao.getPointsAllowed());
            league.setEliminatedOfPlayoffs(teamDao.getEliminatedOfPlayoffs());
            league.setPlayoffsPosition(teamDao.getPlayoffsPosition());
            league.setPlayoffsRelativePosition(teamDao.getPlayoffsRelativePosition());
            league.setPlayoffsRoundsWon(teamDao.getPlayoffsRoundsWon());
            league.setPlayoffsGamesWon(teamDao.getPlayoffsGamesWon());
            league.setPlayoffsGamesTied(teamDao.getPlayoffsGamesTied());
            league.setPlayoffsPointsScored(teamDao.getPlayoffsPointsScored());
            team.setLeague(league);

            // Lineup holds the tactic settings as well as the player references.
            Lineup lineup = new Lineup();
            lineup.setAuto(teamDao.getAuto());
            lineup.setTactic(teamDao.getTactic());
            lineup.setBenchDeep(teamDao.getBenchDeep());
            lineup.setShotInteriorPercent(teamDao.getShotInteriorPercent());
            lineup.setShotTriplePercent(teamDao.getShotTriplePercent());
            lineup.setStar1(toPlayer(teamDao.getStar1()));
            lineup.setStar2(toPlayer(teamDao.getStar2()));
            // Columns are appended in order 1 to 20, and an empty column still adds a null entry,
            // so this appends twenty entries. On a list that starts empty, index i matches column
            // i + 1, which toDao relies on when it reads back by index.
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao1()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao2()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao3()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao4()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao5()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao6()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao7()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao8()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao9()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao10()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao11()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao12()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao13()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao14()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao15()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao16()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao17()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao18()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao19()));
            lineup.getPlayers().add(toPlayer(teamDao.getPlayerDao20()));
            team.setLineup(lineup);
        }

        return team;
    }

    @Override
    public TeamDao toDao(Team team) {
        TeamDao teamDao = null;

        if (team != null) {
            teamDao = new TeamDao();

            teamDao.setId(team.getId());
            teamDao.setNecessaryPosition(team.getNecessaryPosition());
            teamDao.setCountry(team.getCountry());
            teamDao.setConference(team.getConference());
            teamDao.setDivision(team.getDivision());
            teamDao.setSalaryCap(team.getSalaryCap());
            teamDao.setSalaryPenalty(team.getSalaryPenalty());
            teamDao.setTeamOrder(team.getTeamOrder());
            teamDao.setWaivedLeaguePlayer(toPlayerDao(team.getWaivedLeaguePlayer()));
            teamDao.setName(team.getName());
            teamDao.setCode(team.getCode());
            teamDao.setShortName(team.getShortName());
            teamDao.setType(team.getType());
            teamDao.setUserTeam(team.getUserTeam());
            teamDao.setTeamValue(team.getTeamValue());

            // Record and playoff figures come from the League and land in the row's own columns.
            teamDao.setGamesWon(team.getLeague().getGamesWon());
            teamDao.setGamesTied(team.getLeague().getGamesTied());
            teamDao.setGamesLost(team.getLeague().getGamesLost());
            teamDao.setPointsScored(team.getLeague().getPointsScored());
            teamDao.setPointsAllowed(team.getLeague().getPointsAllowed());
            teamDao.setEliminatedOfPlayoffs(team.getLeague().getEliminatedOfPlayoffs());
            teamDao.setPlayoffsPosition(team.getLeague().getPlayoffsPosition());
            teamDao.setPlayoffsRelativePosition(team.getLeague().getPlayoffsRelativePosition());
            teamDao.setPlayoffsRoundsWon(team.getLeague().getPlayoffsRoundsWon());
            teamDao.setPlayoffsGamesWon(team.getLeague().getPlayoffsGamesWon());
            teamDao.setPlayoffsGamesTied(team.getLeague().getPlayoffsGamesTied());
            teamDao.setPlayoffsPointsScored(team.getLeague().getPlayoffsPointsScored());

            teamDao.setAuto(team.getLineup().getAuto());
            teamDao.setTactic(team.getLineup().getTactic());
            teamDao.setBenchDeep(team.getLineup().getBenchDeep());
            teamDao.setShotInteriorPercent(team.getLineup().getShotInteriorPercent());
            teamDao.setShotTriplePercent(team.getLineup().getShotTriplePercent());

            // Stars are stored by id only; no other Player field is written here.
            teamDao.setStar1(toPlayerDao(team.getLineup().getStar1()));
            teamDao.setStar2(toPlayerDao(team.getLineup().getStar2()));

            // Column n takes list index n - 1. For a lineup of 12 players, columns 1 to 12 get ids
            // and 13 to 20 become null. A null entry inside the list also yields a null column,
            // and entries past index 19 are not stored.
            teamDao.setPlayerDao1(toPlayerDao(team.getLineup().getPlayers(), 0));
            teamDao.setPlayerDao2(toPlayerDao(team.getLineup().getPlayers(), 1));
            teamDao.setPlayerDao3(toPlayerDao(team.getLineup().getPlayers(), 2));
            teamDao.setPlayerDao4(toPlayerDao(team.getLineup().getPlayers(), 3));
            teamDao.setPlayerDao5(toPlayerDao(team.getLineup().getPlayers(), 4));
            teamDao.setPlayerDao6(toPlayerDao(team.getLineup().getPlayers(), 5));
            teamDao.setPlayerDao7(toPlayerDao(team.getLineup().getPlayers(), 6));
            teamDao.setPlayerDao8(toPlayerDao(team.getLineup().getPlayers(), 7));
            teamDao.setPlayerDao9(toPlayerDao(team.getLineup().getPlayers(), 8));
            teamDao.setPlayerDao10(toPlayerDao(team.getLineup().getPlayers(), 9));
            teamDao.setPlayerDao11(toPlayerDao(team.getLineup().getPlayers(), 10));
            teamDao.setPlayerDao12(toPlayerDao(team.getLineup().getPlayers(), 11));
            teamDao.setPlayerDao13(toPlayerDao(team.getLineup().getPlayers(), 12));
            teamDao.setPlayerDao14(toPlayerDao(team.getLineup().getPlayers(), 13));
            teamDao.setPlayerDao15(toPlayerDao(team.getLineup().getPlayers(), 14));
            teamDao.setPlayerDao16(toPlayerDao(team.getLineup().getPlayers(), 15));
            teamDao.setPlayerDao17(toPlayerDao(team.getLineup().getPlayers(), 16));
            teamDao.setPlayerDao18(toPlayerDao(team.getLineup().getPlayers(), 17));
            teamDao.setPlayerDao19(toPlayerDao(team.getLineup().getPlayers(), 18));
            teamDao.setPlayerDao20(toPlayerDao(team.getLineup().getPlayers(), 19));
        }

        return teamDao;
    }

    /**
     * Checks the index against the list size so a lineup shorter than twenty gives null columns
     * instead of throwing.
     */
    private PlayerDao toPlayerDao(List<Player> playerList, int position) {
        return position >= playerList.size() ? null : toPlayerDao(playerList.get(position));
    }

    /**
     * Builds a new PlayerDao holding only the id; null stays null.
     */
    private PlayerDao toPlayerDao(Player player) {
        PlayerDao playerDao = null;

        if (player != null) {
            playerDao = new PlayerDao();
            playerDao.setId(player.getId());
        }

        return playerDao;
    }

    /**
     * Counterpart of toPlayerDao: a new Player carrying only the id, or null for a null row.
     */
    private Player toPlayer(PlayerDao playerDao) {
        Player player = null;

        if (playerDao != null) {
            player = new Player();
            player.setId(playerDao.getId());
        }

        return player;
    }
}

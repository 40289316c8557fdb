/*
 * Builds the game's starting teams from imported TeamJson entries: each entry becomes a league
 * team coded T1, T2 and so on, with zeroed league records and a default lineup whose tactic is
 * drawn at random. The league teams are checked one by one and then as a whole for balanced
 * conferences and divisions, and the first problem aborts the import with an AppDomainException
 * subclass. After validation four all-star teams and two summer league teams, named from the text
 * data source, are appended, and the whole list is saved in one call.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.impl;

import com.welrimex.btmanager.gameDomain.action.game.json.TeamJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.exception.TeamConferenceException;
import com.welrimex.btmanager.gameDomain.exception.TeamConferenceNumberException;
import com.welrimex.btmanager.gameDomain.exception.TeamCountryException;
import com.welrimex.btmanager.gameDomain.exception.TeamDivisionEmptyException;
import com.welrimex.btmanager.gameDomain.exception.TeamDivisionException;
import com.welrimex.btmanager.gameDomain.exception.TeamDivisionNumberException;
import com.welrimex.btmanager.gameDomain.exception.TeamNameException;
import com.welrimex.btmanager.gameDomain.exception.TeamSalaryCapException;
import com.welrimex.btmanager.gameDomain.exception.TeamShortNameException;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Country;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;
import com.welrimex.btmanager.gameDomain.oldService.team.SaveInitialTeamsService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class SaveInitialTeamsServiceImpl implements SaveInitialTeamsService {

    /**
     * Each conference must hold between MIN_NUM_TEAMS_BY_CONFERENCE and
     * MAX_NUM_TEAMS_BY_CONFERENCE league teams, both inclusive.
     */
    private static final int MAX_NUM_TEAMS_BY_CONFERENCE = 20;
    private static final int MIN_NUM_TEAMS_BY_CONFERENCE = 10;
    /**
     * Exact length every league team's short name must have.
     */
    public static final int SHORT_NAME_LENGTH = 3;
    /**
     * Prefix of league team codes, followed by a running number starting at 1.
     */
    public static final String TEAM_CODE = "T";
    private final TacticService tacticService;
    private final AllRepositories allRepositories;

    public SaveInitialTeamsServiceImpl(TacticService tacticService,
            AllRepositories allRepositories) {
        this.tacticService = tacticService;
        this.allRepositories = allRepositories;
    }

    @Override
    public void saveInitialTeams(List<TeamJson> teamJsonList) throws AppDomainException {
        List<Team> teams = new ArrayList<>();
        // Post-increment gives the first team T1, the second T2, in the order of teamJsonList.
        int code = 1;
        Team team;
        for (TeamJson teamJson : teamJsonList) {
            team = new Team();
            team.setConference(teamJson.getConference());
            team.setDivision(teamJson.getDivision());
            team.setCountry(teamJson.getCountry());
            team.setName(teamJson.getName());
            team.setShortName(teamJson.getShortName());
            team.setSalaryCap(teamJson.getSalaryCap());
            team.setCode(TEAM_CODE + code++);
            initializeTeam(team, "LEAGUE");
            teams.add(team);
        }
        // Validation runs before the special teams are added, so they are not counted in
        // conference totals and are not held to the league rules; the summer league teams have no
        // short name and would fail the length check.
        validateTeams(teams);
        // All-star teams reuse their three-letter code as short name.
        team = new Team();
        team.setCode("ASE");
        team.setShortName(team.getCode());
        team.setName(allRepositories.getTextDataSource().getTeamName(team.getCode()));
        initializeTeam(team, "ALL_STAR");
        teams.add(team);
        team = new Team();
        team.setCode("ASW");
        team.setShortName(team.getCode());
        team.setName(allRepositories.getTextDataSource().getTeamName(team.getCode()));
        initializeTeam(team, "ALL_STAR");
        teams.add(team);
        team = new Team();
        team.setCode("ASR");
        team.setShortName(team.getCode());
        team.setName(allRepositories.getTextDataSource().getTeamName(team.getCode()));
        initializeTeam(team, "ALL_STAR");
        teams.add(team);
        team = new Team();
        team.setCode("ASS");
        team.setShortName(team.getCode());
        team.setName(allRepositories.getTextDataSource().getTeamName(team.getCode()));
        initializeTeam(team, "ALL_STAR");
        teams.add(team);
        team = new Team();
        // Summer league teams get only code, name and type; no short name, conference or division
        // is set.
        team.setCode("SLA");
        team.setName(allRepositories.getTextDataSource().getTeamName(team.getCode()));
        initializeTeam(team, "SUMMER_LEAGUE");
        teams.add(team);
        team = new Team();
        team.setCode("SLB");
        team.setName(allRepositories.getTextDataSource().getTeamName(team.getCode()));
        initializeTeam(team, "SUMMER_LEAGUE");
        teams.add(team);
        // A single save at the end means a validation failure stores none of the teams.
        allRepositories.getRepositoryTeam().save(teams);
    }

    /**
     * Gives any new team neutral starting values: not user controlled, no penalty, zero wins,
     * losses and points, null playoff fields and marked eliminated from playoffs.
     */
    private void initializeTeam(Team team, String teamType) {
        team.setUserTeam(false);
        team.setSalaryPenalty(0);
        team.setType(teamType);
        team.setTeamValue(0);
        team.setTeamOrder(0);
        League league = new League();
        league.setGamesWon(0);
        league.setGamesTied(0);
        league.setGamesLost(0);
        league.setPointsAllowed(0);
        league.setPointsScored(0);
        league.setPlayoffsPosition(null);
        league.setPlayoffsRelativePosition(null);
        league.setPlayoffsRoundsWon(null);
        league.setPlayoffsGamesWon(null);
        league.setPlayoffsGamesTied(null);
        league.setPlayoffsPointsScored(null);
        league.setEliminatedOfPlayoffs(true);
        team.setLeague(league);
        Lineup lineup = new Lineup();
        lineup.setAuto(false);
        // The tactic is a random index from 0 to the size of tacticService's list minus one, so
        // the tactic list must not be empty.
        lineup.setTactic(BlankUtils.getRandomValue(0, tacticService.getTacticList().size() - 1));
        lineup.setBenchDeep(4);
        lineup.setShotInteriorPercent(40);
        lineup.setShotTriplePercent(55);
        team.setLineup(lineup);
    }

    /**
     * Checks each team first, so every counted team already has a valid conference and a matching
     * division and adds to exactly one counter of each kind.
     */
    private void validateTeams(List<Team> teams) throws AppDomainException {
        int confEast = 0;
        int confWest = 0;
        int divE1 = 0;
        int divE2 = 0;
        int divE3 = 0;
        int divW1 = 0;
        int divW2 = 0;
        int divW3 = 0;
        for (Team team : teams) {
            validateTeam(team);
            if ("EAST".equals(team.getConference())) {
                confEast++;
            } else if ("WEST".equals(team.getConference())) {
                confWest++;
            }
            if ("EAST_1".equals(team.getDivision())) {
                divE1++;
            } else if ("EAST_2".equals(team.getDivision())) {
                divE2++;
            } else if ("EAST_3".equals(team.getDivision())) {
                divE3++;
            } else if ("WEST_1".equals(team.getDivision())) {
                divW1++;
            } else if ("WEST_2".equals(team.getDivision())) {
                divW2++;
            } else if ("WEST_3".equals(team.getDivision())) {
                divW3++;
            }
        }
        // Checks run in a fixed order, so the empty first division is reported before any size
        // mismatch.
        if (divE1 == 0 || divW1 == 0) {
            throw new TeamDivisionEmptyException("EAST_1", "WEST_1");
        }
        // Both conferences must be equal in size and within 10 to 20; 12 East against 11 West
        // fails here.
        if (confEast != confWest || confEast < MIN_NUM_TEAMS_BY_CONFERENCE || confEast > MAX_NUM_TEAMS_BY_CONFERENCE) {
            throw new TeamConferenceNumberException(MIN_NUM_TEAMS_BY_CONFERENCE, MAX_NUM_TEAMS_BY_CONFERENCE);
        }
        // Paired divisions must match in size: 12 East split 4, 4, 4 against 12 West split 5, 4, 3
        // passes the conference check but fails here.
        if (divE1 != divW1) {
            throw new TeamDivisionNumberException("EAST_1", "WEST_1");
        }
        if (divE2 != divW2) {
            throw new TeamDivisionNumberException("EAST_2", "WEST_2");
        }
        if (divE3 != divW3) {
            throw new TeamDivisionNumberException("EAST_3", "WEST_3");
        }
    }

    /**
     * Checks name, short name, country, conference, division and salary cap in that order and
     * throws on the first failure, each exception carrying the allowed values.
     */
    private void validateTeam(Team team) throws AppDomainException {
        if (team.getName() == null || team.getName().isEmpty()) {
            throw new TeamNameException();
        }
        if (team.getShortName() == null || team.getShortName().length() != SHORT_NAME_LENGTH) {
            throw new TeamShortNameException(SHORT_NAME_LENGTH);
        }
        if (team.getCountry() == null || !Country.getAllCountryNames().contains(team.getCountry())) {
            throw new TeamCountryException(Country.getAllCountryNamesToString());
        }
        if (team.getConference() == null || !isValidConference(team.getConference())) {
            throw new TeamConferenceException("EAST", "WEST");
        }
        // The division must also belong to the team's conference: conference EAST with division
        // WEST_2 is rejected.
        if (team.getDivision() == null || !isValidDivision(team.getDivision())
                || !team.getDivision().startsWith(team.getConference() + "_")) {
            throw new TeamDivisionException("EAST_1", "EAST_2", "EAST_3",
                    "WEST_1", "WEST_2", "WEST_3");
        }
        // The current game is read again for every team; its salary cap bounds are inclusive.
        Game game = allRepositories.getRepositoryGame().getCurrent();
        if (team.getSalaryCap() == null || team.getSalaryCap() < game.getSalaryCapMin() || team.getSalaryCap() > game.getSalaryCapMax()) {
            throw new TeamSalaryCapException(game.getSalaryCapMin(), game.getSalaryCapMax());
        }
    }

    private boolean isValidConference(String conference) {
        return "EAST".equals(conference) || "WEST".equals(conference);
    }

    private boolean isValidDivision(String division) {
        return "EAST_1".equals(division) || "EAST_2".equals(division) || "EAST_3".equals(division) ||
                "WEST_1".equals(division) || "WEST_2".equals(division) || "WEST_3".equals(division);
    }

}

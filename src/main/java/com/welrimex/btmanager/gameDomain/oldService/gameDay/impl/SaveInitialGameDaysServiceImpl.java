/*
 * Generates the season calendar: league matches among the EAST and WEST teams, plus the numbered
 * GameDay rows around them. saveInitialGameDays shuffles both team lists, builds one round per
 * rotation in iterateTeams and trims or repeats the rounds to the configured count. It then
 * mirrors them, with home and away swapped, after an empty entry that marks the All-Star break.
 * saveAll turns each entry into two consecutive days and attaches the matches. The running day
 * number then passes to the playoff service and through the end-of-season creators, each returning
 * the last day it used.
 */
package com.welrimex.btmanager.gameDomain.oldService.gameDay.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.gameDay.SaveInitialGameDaysService;
import com.welrimex.btmanager.gameDomain.oldService.gameDay.SaveInitialPlayoffsGameDaysService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SaveInitialGameDaysServiceImpl implements SaveInitialGameDaysService {

    private final SaveInitialPlayoffsGameDaysService saveInitialPlayoffsGameDaysService;
    private final AllRepositories allRepositories;

    public SaveInitialGameDaysServiceImpl(SaveInitialPlayoffsGameDaysService saveInitialPlayoffsGameDaysService,
                                          AllRepositories allRepositories) {
        this.saveInitialPlayoffsGameDaysService = saveInitialPlayoffsGameDaysService;
        this.allRepositories = allRepositories;
    }

    @Override
    public void saveInitialGameDays(Game game) {
        // Both lists are shuffled and then rotated in place, so they must be modifiable.
        // createMatchesInDay reads the WEST list at every EAST index, so WEST needs at least as
        // many teams.
        List<Team> teamListA = allRepositories.getRepositoryTeam().getLeagueTeamsByConference("EAST");
        List<Team> teamListB = allRepositories.getRepositoryTeam().getLeagueTeamsByConference("WEST");
        Integer numOfMatches = game.getNumOfRegularLeagueMatches();

        //Random order of teams;
        Collections.shuffle(teamListA);
        Collections.shuffle(teamListB);

        // With 15 teams per list, iterateTeams yields 29 rounds of 15 matches. A numOfMatches of
        // 82 makes this 41 rounds, and duplicating gives 83 entries, so saveAll writes days 1 to
        // 166.
        List<List<Match>> resultList = iterateTeams(teamListA, teamListB);
        resultList = setNumOfMatches(resultList, numOfMatches);
        resultList = duplicateResultList(resultList);

        int day = saveAll(resultList);

        //Playoff game days
        day = saveInitialPlayoffsGameDaysService.saveInitialPlayoffsGameDays(day);

        // Each creator adds its days right after the given one. The select-team day exists only in
        // career mode, so in other modes renewals, draft and free agency each come one day
        // earlier.
        day = createEndLeagueDay(day);
        day = createSelectTeamDay(game, day);
        day = createRenewsGameDay(day);
        day = createDraftRoundsGameDay(day);
        createFreeAgencyGameDay(day);
    }

    private int createEndLeagueDay(int day) {
        GameDay gameDay = new GameDay();
        day++;
        gameDay.setDay(day);
        gameDay.setType("END_LEAGUE");
        allRepositories.getRepositoryGameDay().save(gameDay);
        return day;
    }

    private int createSelectTeamDay(Game game, int day) {
        if (Game.GAME_MODE_CAREER.equals(game.getGameMode())) {
            GameDay gameDay = new GameDay();
            day++;
            gameDay.setDay(day);
            gameDay.setType("SELECT_TEAM");
            allRepositories.getRepositoryGameDay().save(gameDay);
        }
        return day;
    }

    private int createRenewsGameDay(int day) {
        GameDay gameDay = new GameDay();
        day++;
        gameDay.setDay(day);
        gameDay.setType("RENEWALS");
        allRepositories.getRepositoryGameDay().save(gameDay);
        return day;
    }

    /**
     * Adds two consecutive DRAFT_ROUND days, DRAFT_ROUND_1 then DRAFT_ROUND_2, and returns the
     * second.
     */
    private int createDraftRoundsGameDay(int day) {
        GameDay gameDay = new GameDay();
        day++;
        gameDay.setDay(day);
        gameDay.setType("DRAFT_ROUND");
        gameDay.setSubType("DRAFT_ROUND_1");
        allRepositories.getRepositoryGameDay().save(gameDay);

        GameDay gameDay2 = new GameDay();
        day++;
        gameDay2.setDay(day);
        gameDay2.setType("DRAFT_ROUND");
        gameDay2.setSubType("DRAFT_ROUND_2");
        allRepositories.getRepositoryGameDay().save(gameDay2);
        return day;
    }

    private int createFreeAgencyGameDay(int day) {
        GameDay gameDay = new GameDay();
        day++;
        gameDay.setDay(day);
        gameDay.setType("FREE_AGENCY");
        allRepositories.getRepositoryGameDay().save(gameDay);
        return day;
    }

    /**
     * Halves numOfMatches into match days and cycles through the rounds until that many are taken.
     * With 29 rounds and 82 matches, indexes 0 to 28 are taken, then rounds 0 to 11 again, giving
     * 41. A smaller count simply truncates, and null keeps all rounds. Repeated rounds are the
     * same list objects.
     */
    private List<List<Match>> setNumOfMatches(List<List<Match>> originalList, Integer numOfMatches) {
        if (numOfMatches != null)  {
            //Divide by 2 because the matches will be duplicated
            Integer matchDays = numOfMatches / 2;
            List<List<Match>> resultList = new ArrayList<>();
            for(int i=0; i < matchDays; i++) {
                if (i >= originalList.size()) {
                    // After this reset the loop's i++ steps to 1, so index 0 is added in this
                    // pass. From then on the break below, not the loop bound, ends the loop.
                    i = 0;
                }
                resultList.add(originalList.get(i));
                if (resultList.size() == matchDays) {
                    break;
                }
            }
            originalList = resultList;
        }
        return originalList;
    }

    /**
     * Uses the circle method with the first team of list A fixed, so 2n teams give 2n-1 rounds in
     * which each pair meets once. With A = [a0, a1] and B = [b0, b1] the rounds are a0-b0 a1-b1,
     * then a0-b1 b0-a1, then a0-a1 b1-b0. Teams of the same conference meet too.
     */
    private List<List<Match>> iterateTeams(List<Team> teamListA, List<Team> teamListB) {
        List<List<Match>> resultList = new ArrayList<>();
        int rounds = teamListA.size() + teamListB.size() -1;
        for (int i=0; i < rounds; i++) {
            List<Match> matchList = createMatchesInDay(teamListA, teamListB);
            resultList.add(matchList);
            moveTeams(teamListA, teamListB);
        }
        return resultList;
    }

    /**
     * B's first team goes to index 1 of A and A's last team to the end of B. Every team except
     * A[0] moves one place around the circle, and both list sizes stay the same.
     */
    private void moveTeams(List<Team> teamListA, List<Team> teamListB) {
        Team teamToMoveA = teamListA.remove(teamListA.size() -1);
        Team teamToMoveB = teamListB.remove(0);

        teamListA.add(1, teamToMoveB);
        teamListB.add(teamToMoveA);
    }

    /**
     * Pairs A[i] with B[i] for each index of A, and a random 0 makes the A team local.
     * userTeamLocal is set only when one side is the user's team, recording whether that team is
     * at home.
     */
    private List<Match> createMatchesInDay(List<Team> teamListA, List<Team> teamListB) {
        List<Match> matchList = new ArrayList<>();
        for (int i=0; i < teamListA.size(); i++) {
            Match match = new Match();
            //Random local and visitor.
            Team teamLocal;
            Team teamVisitor;
            if (0 == BlankUtils.getRandomValue(0, 1)) {
                teamLocal = teamListA.get(i);
                teamVisitor = teamListB.get(i);
            } else {
                teamLocal = teamListB.get(i);
                teamVisitor = teamListA.get(i);
            }
            match.setTeamLocalShortName(teamLocal.getShortName());
            match.setTeamVisitorShortName(teamVisitor.getShortName());
            if (teamLocal.getUserTeam() || teamVisitor.getUserTeam()) {
                match.setUserTeamLocal(teamLocal.getUserTeam());
            }
            match.setTeamLocal(teamLocal);
            match.setTeamVisitor(teamVisitor);
            matchList.add(match);
        }
        return matchList;
    }

    /**
     * Orders the first half, then one empty list as the All-Star marker, then the first half again
     * with sides swapped, so n rounds become 2n+1 entries.
     */
    private List<List<Match>> duplicateResultList(List<List<Match>> originalList) {
        List<List<Match>> resultList = new ArrayList<>();
        resultList.addAll(originalList);
        //Add ALLSTAR DAY
        resultList.add(Collections.emptyList());
        for (List<Match> matchList : originalList) {
            resultList.add(createInverse(matchList));
        }
        return resultList;
    }

    /**
     * Builds new Match objects with local and visitor swapped and recomputes userTeamLocal for the
     * new home side.
     */
    private List<Match> createInverse(List<Match> matchList) {
        List<Match> inverseList = new ArrayList<>();
        for (Match aux : matchList) {
            Match match = new Match();
            Team teamLocal = aux.getTeamVisitor();
            Team teamVisitor = aux.getTeamLocal();
            match.setTeamLocalShortName(teamLocal.getShortName());
            match.setTeamVisitorShortName(teamVisitor.getShortName());
            if (teamLocal.getUserTeam() || teamVisitor.getUserTeam()) {
                match.setUserTeamLocal(teamLocal.getUserTeam());
            }
            match.setTeamLocal(teamLocal);
            match.setTeamVisitor(teamVisitor);
            inverseList.add(match);
        }
        return inverseList;
    }

    /**
     * Each entry becomes two consecutive days of one type: LEAGUE for matches, ALL_STARS for the
     * empty marker. League days before the marker get LEAGUE_TRADES and those after get
     * LEAGUE_WAIVES. Returns the last day written, which is twice the entry count.
     */
    private int saveAll(List<List<Match>> resultList) {
        String gameType;
        int day = 0;
        String gameSubType = "LEAGUE_TRADES";
        for (List<Match> matchList : resultList) {
            //Determinar el tipo de día.
            if (matchList.isEmpty()) {
                gameType = "ALL_STARS";
            } else {
                gameType = "LEAGUE";
            }
            GameDay gameDay = new GameDay();
            day++;
            gameDay.setDay(day);
            gameDay.setType(gameType);
            //El subtipo depende de si es día de All Stars.
            if ("ALL_STARS".equals(gameType)) {
                gameDay.setSubType("ALL_STARS_1");
                // LEAGUE_WAIVES replaces this null on the second All-Star day, before any league
                // day reads it.
                gameSubType = null;
            } else {
                gameDay.setSubType(gameSubType);
            }
            allRepositories.getRepositoryGameDay().save(gameDay);

            GameDay gameDay2 = new GameDay();
            day++;
            gameDay2.setDay(day);
            gameDay2.setType(gameType);
            //El subtipo depende de si es día de All Stars.
            if ("ALL_STARS".equals(gameType)) {
                gameDay2.setSubType("ALL_STARS_2");
                gameSubType = "LEAGUE_WAIVES";
            } else {
                gameDay2.setSubType(gameSubType);
            }
            allRepositories.getRepositoryGameDay().save(gameDay2);

            int i = 0;
            if (matchList.isEmpty()) {
                // The game between the teams with codes ASR and ASS is added only for basket data,
                // on the first All-Star day. The ASE against ASW game always goes on the second
                // day.
                if (allRepositories.getServiceLocatorDataSource().isBasket()) {
                    //Create Match
                    Team teamRookies = allRepositories.getRepositoryTeam().getTeamByCode("ASR");
                    Team teamSophomores = allRepositories.getRepositoryTeam().getTeamByCode("ASS");
                    List<Match> allStarMatchList = createMatchesInDay(Arrays.asList(teamRookies), Arrays.asList(teamSophomores));
                    Match match = allStarMatchList.get(0);
                    match.setGameDay(gameDay);
                    allRepositories.getMatchDataSource().save(Arrays.asList(match));
                }
                Team teamEast = allRepositories.getRepositoryTeam().getTeamByCode("ASE");
                Team teamWest = allRepositories.getRepositoryTeam().getTeamByCode("ASW");
                List<Match> allStarMatchList = createMatchesInDay(Arrays.asList(teamEast), Arrays.asList(teamWest));
                Match match = allStarMatchList.get(0);
                match.setGameDay(gameDay2);
                allRepositories.getMatchDataSource().save(Arrays.asList(match));
            } else {
                //Random para repartir en dos días.
                Collections.shuffle(matchList);
                for (Match match : matchList) {
                    if (i%2 == 0) {
                        match.setGameDay(gameDay);
                    } else {
                        match.setGameDay(gameDay2);
                    }
                    i++;
                }
            }
            allRepositories.getMatchDataSource().save(matchList);
        }
        return day;
    }
}

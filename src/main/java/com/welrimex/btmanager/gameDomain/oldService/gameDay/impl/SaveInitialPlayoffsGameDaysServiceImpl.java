/*
 * Builds and saves the playoff calendar that follows the league: knockout rounds for each
 * conference, each round followed by a calculation day, then a seven-game world final between the
 * conference winners. Each GameDay is saved as it is created, and all matches are saved in one
 * batch at the end. getGameDay caches GameDays by day in gameDayList, so every match on a given
 * day shares one GameDay.
 */
package com.welrimex.btmanager.gameDomain.oldService.gameDay.impl;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.gameDay.SaveInitialPlayoffsGameDaysService;
import com.welrimex.btmanager.gameDomain.oldService.team.NumberOfPlayoffsTeamsByConferenceService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class SaveInitialPlayoffsGameDaysServiceImpl implements SaveInitialPlayoffsGameDaysService {

    /**
     * Created on first use and kept for the instance's lifetime, so a second run reuses GameDays
     * cached by the first.
     */
    private List<GameDay> gameDayList;
    private final NumberOfPlayoffsTeamsByConferenceService numberOfPlayoffsTeamsByConferenceService;
    private final AllRepositories allRepositories;

    public SaveInitialPlayoffsGameDaysServiceImpl(
            NumberOfPlayoffsTeamsByConferenceService numberOfPlayoffsTeamsByConferenceService,
            AllRepositories allRepositories) {
        this.numberOfPlayoffsTeamsByConferenceService = numberOfPlayoffsTeamsByConferenceService;
        this.allRepositories = allRepositories;
    }

    @Override
    public int saveInitialPlayoffsGameDays(int lastLeagueDay) {
        // Only the east conference is counted, and the resulting seed count is used for the west
        // bracket as well.
        List<Team> someTeamList = allRepositories.getRepositoryTeam().getLeagueTeamsByConference("EAST");
        int numOfClassifieds = numberOfPlayoffsTeamsByConferenceService.getNumber(someTeamList);
        List<Match> matchList = createPlayoffsRounds(lastLeagueDay + 1, numOfClassifieds);
        allRepositories.getMatchDataSource().save(matchList);
        // The last match added is the final's seventh game, so its day is the last playoff day.
        int lastPlayoffsDay = matchList.get(matchList.size() -1).getGameDay().getDay();
        return lastPlayoffsDay;
    }

    /**
     * Returns the conference rounds' matches followed by the final's, and saves each GameDay along
     * the way.
     */
    private List<Match> createPlayoffsRounds(int day, int numOfClassifieds) {
        List<Match> matchList = new ArrayList<>();
        int round = 0;
        int midTableA;
        int midTableB;
        // With lastLeagueDay 100, the calculation day is 101 and the first east game is on 102.
        int currentDay = day + 1;
        createPlayoffsCalculateDay(day);
        String eastConference = allRepositories.getTextDataSource().getConferenceShort("EAST");
        String westConference = allRepositories.getTextDataSource().getConferenceShort("WEST");
        while (numOfClassifieds >= 2) {
            round++;
            midTableA = numOfClassifieds;
            // Pairs the outermost seeds, moving inward: 8 seeds give 1-8, 2-7, 3-6 and 4-5, while
            // 3 seeds give only 1-3 and seed 2 sits out.
            for (midTableB = 1; midTableB < midTableA; midTableB++, midTableA--) {
                GameDay initGameDay = new GameDay();
                initGameDay.setPlayoffsRound(round);
                initGameDay.setDay(currentDay);
                // East series start on currentDay and west series a day later, so the conferences
                // alternate days and every series in a conference shares the same days.
                matchList.addAll(createMatches(initGameDay, eastConference, eastConference, midTableB, midTableA));
                initGameDay.setDay(currentDay + 1);
                matchList.addAll(createMatches(initGameDay, westConference, westConference, midTableB, midTableA));
            }
            // Each round takes 14 days and is followed by a calculation day
            currentDay += NUM_OF_DAYS_IN_PLAYOFF_ROUND;
            createPlayoffsCalculateDay(currentDay);
            currentDay++;
            // 8 seeds give rounds of 8, 4 and 2, and 6 seeds give rounds of 6 and 3.
            numOfClassifieds = numOfClassifieds / 2;
        }
        // The final uses the next round number and matches seed 1 of each conference.
        round++;
        GameDay gameDay;
        gameDay = getGameDay(currentDay, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, eastConference, westConference, 1, 1));
        // Each getGameDay call saves its day even when the result is overwritten, so every day of
        // the final gets a GameDay, though games fall only on even offsets and east hosts the
        // first two and last two.
        gameDay = getGameDay(currentDay + 1, round, "PLAYOFFS_WORLD_FINAL");
        gameDay = getGameDay(currentDay + 2, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, eastConference, westConference, 1, 1));
        gameDay = getGameDay(currentDay + 3, round, "PLAYOFFS_WORLD_FINAL");
        gameDay = getGameDay(currentDay + 4, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, westConference, eastConference, 1, 1));
        gameDay = getGameDay(currentDay + 5, round, "PLAYOFFS_WORLD_FINAL");
        gameDay = getGameDay(currentDay + 6, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, westConference, eastConference, 1, 1));
        gameDay = getGameDay(currentDay + 7, round, "PLAYOFFS_WORLD_FINAL");
        gameDay = getGameDay(currentDay + 8, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, westConference, eastConference, 1, 1));
        gameDay = getGameDay(currentDay + 9, round, "PLAYOFFS_WORLD_FINAL");
        gameDay = getGameDay(currentDay + 10, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, eastConference, westConference, 1, 1));
        gameDay = getGameDay(currentDay + 11, round, "PLAYOFFS_WORLD_FINAL");
        gameDay = getGameDay(currentDay + 12, round, "PLAYOFFS_WORLD_FINAL");
        matchList.add(createMatch(gameDay, eastConference, westConference, 1, 1));
        return matchList;
    }

    /**
     * Saved directly rather than through gameDayList, and with no playoff round set.
     */
    private void createPlayoffsCalculateDay(int currentDay) {
        GameDay gameDay = new GameDay();
        gameDay.setDay(currentDay);
        gameDay.setType("PLAYOFFS");
        gameDay.setSubType("PLAYOFFS_CALCULATE");
        allRepositories.getRepositoryGameDay().save(gameDay);
    }

    /**
     * Seven games, one every second day from the start: the local seed hosts offsets 0, 2, 10 and
     * 12, and the visitor hosts offsets 4, 6 and 8.
     */
    private List<Match> createMatches(GameDay initGameDay, String localConf, String visitorConf, int local, int visitor) {
        List<Match> matchList = new ArrayList<>();
        GameDay gameDay;
        gameDay = getGameDay(initGameDay.getDay(), initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, localConf, visitorConf, local, visitor));
        gameDay = getGameDay(initGameDay.getDay() + 2, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, localConf, visitorConf, local, visitor));
        gameDay = getGameDay(initGameDay.getDay() + 4, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, visitorConf, localConf, visitor, local));
        gameDay = getGameDay(initGameDay.getDay() + 6, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, visitorConf, localConf, visitor, local));
        gameDay = getGameDay(initGameDay.getDay() + 8, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, visitorConf, localConf, visitor, local));
        gameDay = getGameDay(initGameDay.getDay() + 10, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, localConf, visitorConf, local, visitor));
        gameDay = getGameDay(initGameDay.getDay() + 12, initGameDay.getPlayoffsRound(), initGameDay.getSubType());
        matchList.add(createMatch(gameDay, localConf, visitorConf, local, visitor));
        return matchList;
    }

    private Match createMatch(GameDay gameDay, String localConf, String visitorConf, int local, int visitor) {
        Match match = new Match();
        match.setGameDay(gameDay);
        // Short names are the conference short code followed by the seed number.
        match.setTeamLocalShortName(localConf + local);
        match.setTeamVisitorShortName(visitorConf + visitor);
        return match;
    }

    private GameDay getGameDay(int day, int round, String subType) {
        // Matches on day alone, so a cached GameDay keeps whatever round and subtype it was first
        // saved with; only a cache miss saves a new one.
        if (gameDayList == null) {
            gameDayList = new ArrayList<>();
        }
        for (GameDay gameDay : gameDayList) {
            if (day == gameDay.getDay()) {
                return gameDay;
            }
        }
        GameDay gameDay = new GameDay();
        gameDay.setDay(day);
        gameDay.setType("PLAYOFFS");
        gameDay.setSubType(subType);
        gameDay.setPlayoffsRound(round);
        allRepositories.getRepositoryGameDay().save(gameDay);
        gameDayList.add(gameDay);
        return gameDay;
    }

}

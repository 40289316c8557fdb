/*
 * Builds conference standings and marks which teams reach the playoffs by changing each team's
 * League record in place. One path takes conference lists from the repository in the order it
 * returns them. Another filters a given team list by conference and sorts it with
 * ClassificationOrder. updateConferencePosition numbers teams in list order, sets league points,
 * ranks teams within each division and makes each division's first team a qualifier. It then fills
 * the remaining playoff places in conference order up to the count given by
 * NumberOfPlayoffsTeamsByConferenceService. getClassificationByConference then regroups one
 * conference's standings into one entry per division.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.impl;

import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.oldService.team.GetClassificationService;
import com.welrimex.btmanager.gameDomain.oldService.team.NumberOfPlayoffsTeamsByConferenceService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetClassificationServiceImpl implements GetClassificationService {

    private final NumberOfPlayoffsTeamsByConferenceService numberOfPlayoffsTeamsByConferenceService;
    private final AllRepositories allRepositories;

    public GetClassificationServiceImpl(NumberOfPlayoffsTeamsByConferenceService numberOfPlayoffsTeamsByConferenceService, AllRepositories allRepositories) {
        this.numberOfPlayoffsTeamsByConferenceService = numberOfPlayoffsTeamsByConferenceService;
        this.allRepositories = allRepositories;
    }

    @Override
    public List<Classification> getClassification() {
        List<Classification> classificationList = new ArrayList<>();
        // Positions are handed out in list order, so this relies on the repository returning teams
        // already in standing order.
        List<Team> conferenceEastList = allRepositories.getRepositoryTeam().getClassificationByConference("EAST");
        List<Team> conferenceWestList = allRepositories.getRepositoryTeam().getClassificationByConference("WEST");

        classificationList.addAll(updateConferencePosition(conferenceEastList, "EAST"));
        classificationList.addAll(updateConferencePosition(conferenceWestList, "WEST"));
        return classificationList;
    }

    @Override
    public List<Classification> getClassification(List<Team> teamList) {
        List<Classification> classificationList = new ArrayList<>();
        List<Team> conferenceEastList = getTeamsByConference(teamList, "EAST");
        List<Team> conferenceWestList = getTeamsByConference(teamList, "WEST");

        // Sorting must come before updateConferencePosition, because conference and division
        // positions follow list order.
        Collections.sort(conferenceEastList, new ClassificationOrder());
        Collections.sort(conferenceWestList, new ClassificationOrder());

        classificationList.addAll(updateConferencePosition(conferenceEastList, "EAST"));
        classificationList.addAll(updateConferencePosition(conferenceWestList, "WEST"));
        return classificationList;
    }

    private List<Team> getTeamsByConference(List<Team> teamList, String conference) {
        List<Team> resultTeamList = new ArrayList<>();
        for (Team team : teamList) {
            if (conference.equals(team.getConference())) {
                resultTeamList.add(team);
            }
        }
        return resultTeamList;
    }

    /**
     * Returns a single Classification named after the conference and holding all of its teams,
     * wrapped in a list so callers can addAll it.
     */
    private List<Classification> updateConferencePosition(List<Team> conferenceTeamList, String conference) {
        List<Classification> classificationList = new ArrayList<>();
        // Each division counter holds how many teams of that division have been seen so far; 0
        // means none yet.
        int conferencePosition = 0;
        int division1Position = 0;
        int division2Position = 0;
        int division3Position = 0;
        Classification classification = new Classification();
        classification.setName(allRepositories.getTextDataSource().getConference(conference));
        for (Team team : conferenceTeamList) {
            League league = team.getLeague();
            conferencePosition += 1;
            league.setConferencePosition(conferencePosition);
            // The points use the same formula as ClassificationOrder; for example, 10 wins and 2
            // ties give 32 points.
            team.getLeague().setLeaguePoints(team.getLeague().getGamesWon() * 3 + team.getLeague().getGamesTied());

            // A team normally matches at most one of these three calls. A team whose division
            // matches none of the six codes gets no division position, and its classified flag is
            // left as it was before this pass.
            division1Position = updateDivisionPosition(division1Position, "EAST_1", "WEST_1", team);
            division2Position = updateDivisionPosition(division2Position, "EAST_2", "WEST_2", team);
            division3Position = updateDivisionPosition(division3Position, "EAST_3", "WEST_3", team);
            classification.getTeams().add(team);
        }

        // Division leaders are already classified; fill the remaining playoff places in conference order
        int numOfClassifieds = getNumOfClassifieds(division1Position, division2Position, division3Position);
        // For example, with three division leaders already marked and a total of 8, the loop below
        // marks the next 5 unmarked teams in conference order.
        int totalClassifieds = numberOfPlayoffsTeamsByConferenceService.getNumber(conferenceTeamList);

        for (Team team : conferenceTeamList) {
            // Division leaders are already true and are skipped without being counted again. If
            // the leaders alone reach the total, nobody else is marked and no leader is unmarked.
            if (!team.getLeague().getClassifiedToPlayoffs() && numOfClassifieds < totalClassifieds) {
                team.getLeague().setClassifiedToPlayoffs(true);
                numOfClassifieds += 1;
            }
        }

        classificationList.add(classification);
        return classificationList;
    }

    /**
     * The first team met in a division, with a count of 0, is its leader because teams arrive in
     * conference order. Every later team of that division is explicitly set as not classified.
     * Returns the count plus one on a match, or unchanged otherwise.
     */
    private int updateDivisionPosition(int divisionPosition, String divisionEast, String divisionWest, Team team) {
        if (divisionEast.equals(team.getDivision()) || divisionWest.equals(team.getDivision())) {
            if (divisionPosition == 0) {
                team.getLeague().setClassifiedToPlayoffs(true);
            } else {
                team.getLeague().setClassifiedToPlayoffs(false);
            }
            team.getLeague().setDivisionPosition(++divisionPosition);
        }
        return divisionPosition;
    }

    /**
     * Counts the divisions that had at least one team, which equals the number of leaders already
     * marked as classified.
     */
    private int getNumOfClassifieds(int division1Position, int division2Position, int division3Position) {
        int numOfClassifieds = 0;
        if (division1Position > 0) {
            numOfClassifieds += 1;
        }
        if (division2Position > 0) {
            numOfClassifieds += 1;
        }
        if (division3Position > 0) {
            numOfClassifieds += 1;
        }
        return numOfClassifieds;
    }

    @Override
    public List<Classification> getClassificationByConference(String conference) {
        List<Classification> classificationList = new ArrayList<>();
        List<Team> conferenceList = allRepositories.getRepositoryTeam().getClassificationByConference(conference);
        List<Team> division1List = new ArrayList<>();
        List<Team> division2List = new ArrayList<>();
        List<Team> division3List = new ArrayList<>();

        List<Classification> tempList = updateConferencePosition(conferenceList, conference);
        if (tempList.isEmpty()) {
            classificationList = Collections.emptyList();
        } else {
            // Teams come out in conference order, so each division list keeps standing order. Any
            // team not in division 1 or 2, including one with an unknown division code, goes to
            // the third group.
            for (Team team : tempList.get(0).getTeams()) {
                if ("EAST_1".equals(team.getDivision()) || "WEST_1".equals(team.getDivision())) {
                    division1List.add(team);
                } else if ("EAST_2".equals(team.getDivision()) || "WEST_2".equals(team.getDivision())) {
                    division2List.add(team);
                } else {
                    division3List.add(team);
                }
            }

            // Empty divisions add no entry. Each entry's name is looked up from the division code
            // of its first team.
            createClassification(classificationList, division1List);
            createClassification(classificationList, division2List);
            createClassification(classificationList, division3List);
        }

        return classificationList;
    }

    private void createClassification(List<Classification> classificationList, List<Team> divisionList) {
        if (!divisionList.isEmpty()) {
            Classification classification = new Classification();
            classification.setTeams(divisionList);
            classification.setName(allRepositories.getTextDataSource().getDivision(divisionList.get(0).getDivision()));
            classificationList.add(classification);
        }
    }

    // Orders by league points, then point difference, points scored and games won, all descending
    private class ClassificationOrder implements Comparator<Team> {
        @Override
        public int compare(Team t1, Team t2) {
            League l1 = t1.getLeague();
            League l2 = t2.getLeague();
            int result;
            int i1 = l1.getGamesWon() * 3 + l1.getGamesTied();
            int i2 = l2.getGamesWon() * 3 + l2.getGamesTied();
            result = compareInts(i1, i2);
            if (result == 0) {
                i1 = l1.getPointsScored() - l1.getPointsAllowed();
                i2 = l2.getPointsScored() - l2.getPointsAllowed();
                result = compareInts(i1, i2);
                if (result == 0) {
                    i1 = l1.getPointsScored();
                    i2 = l2.getPointsScored();
                    result = compareInts(i1, i2);
                    if (result == 0) {
                        i1 = l1.getGamesWon();
                        i2 = l2.getGamesWon();
                        result = compareInts(i1, i2);
                    }
                }
            }
            return result;
        }

        private int compareInts(int i1, int i2) {
            // The values are compared with relational operators instead of subtraction, which
            // keeps the result correct even for large differences. The sign is reversed to give
            // descending order.
            return i1 > i2 ? -1 : i1 < i2 ? 1 : 0;
        }

    }

}

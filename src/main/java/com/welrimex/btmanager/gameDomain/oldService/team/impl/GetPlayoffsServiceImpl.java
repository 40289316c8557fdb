/*
 * Turns stored playoff matches into per-round series summaries and lists the matches between two
 * teams. getPlayoffs asks the match source for round 1, 2, 3 and so on until a round comes back
 * empty. Each round's usable matches are folded into one Playoff per unordered pair of teams, with
 * wins and ties tallied. A Classification is then prepended for the round, so the newest round
 * comes first. Team details come from the lazily loaded teamList cache, which is shared by every
 * call on this instance.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.impl;

import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Playoff;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.team.AllowTiedResultsService;
import com.welrimex.btmanager.gameDomain.oldService.team.GetPlayoffsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetPlayoffsServiceImpl implements GetPlayoffsService {

    /**
     * Filled from the league team repository on the first getTeam call and never reloaded, so
     * teams added or changed later are not seen by this instance.
     */
    private List<Team> teamList;
    private final AllowTiedResultsService     allowTiedResultsService;
    private final AllRepositories allRepositories;

    public GetPlayoffsServiceImpl(AllowTiedResultsService allowTiedResultsService,
                                  AllRepositories allRepositories) {
        this.allowTiedResultsService = allowTiedResultsService;
        this.allRepositories = allRepositories;
    }

    @Override
    public List<Match> getPlayoffMatches(String teamLocal, String teamVisitor) {
        // The list returned here gets addAll called on it, so the match source must return a
        // modifiable list.
        List<Match> matchList = allRepositories.getMatchDataSource().getPlayoffMatchesByTeams(teamLocal, teamVisitor);
        matchList.addAll(allRepositories.getMatchDataSource().getPlayoffMatchesByTeams(teamVisitor, teamLocal));
        // The two queries cover each team hosting the other; sorting by match id merges them into
        // one sequence instead of all home games and then all away games.
        Collections.sort(matchList, new MatchOrder());
        return matchList;
    }

    @Override
    public List<Classification> getPlayoffs() {
        List<Classification> classificationList = new ArrayList<>();
        List<Match> matchList;
        int round = 1;
        // A do-while always queries at least round 1 and stops after the first empty round.
        // Example: rounds 1 and 2 have matches and round 3 has none, so three queries run and at
        // most two classifications are produced.
        do {
            matchList = allRepositories.getMatchDataSource().getMatchesByPlayoffRound(round);
            addMatchesToClassification(classificationList, matchList, round);
            round++;
        }
        while (!matchList.isEmpty());
        return classificationList;
    }

    /**
     * A round adds a Classification only if at least one of its matches passes isCorrectMatch; a
     * round with only incomplete matches is left out, but it does not stop the loop.
     */
    private void addMatchesToClassification(List<Classification> classificationList, List<Match> matchList, int round) {
        if (!matchList.isEmpty()) {
            List<Playoff> playoffList = new ArrayList<>();
            for (Match match : matchList)
                if (isCorrectMatch(match)) {
                    Playoff playoff = getPlayoffOfTeam(playoffList, match);
                    updatePlayoff(playoff, match);
                }
            if (!playoffList.isEmpty()) {
                Classification classification = new Classification();
                // The name is the round label text, a space and the 1-based round number.
                classification.setName(allRepositories.getTextDataSource().getRound(false) + " " + round);
                Collections.sort(playoffList, new PlayoffOrder());
                classification.setPlayoffs(playoffList);
                // Inserting at index 0 reverses the order. Rounds 1, 2, 3 end up as [3, 2, 1].
                classificationList.add(0, classification);
            }
        }
    }

    /**
     * A match counts only when both teams and both team ids are present; other matches are skipped
     * without affecting any tally.
     */
    private boolean isCorrectMatch(Match match) {
        return match.getTeamLocal() != null && match.getTeamVisitor() != null
                && match.getTeamLocal().getId() != null && match.getTeamVisitor().getId() != null;
    }

    /**
     * Only finished matches with both final scores count. Because the series may have swapped home
     * and away sides, the playoff's stored names are checked against both sides of the match to
     * credit the winner. Equal scores fall through all four winner branches and count as a tie
     * only when tied results are allowed.
     */
    private void updatePlayoff(Playoff playoff, Match match) {
        if (match.getResultFinalLocal() != null && match.getResultFinalVisitor() != null) {
            if (playoff.getTeamLocalName().equals(match.getTeamLocalShortName()) && match.getResultFinalLocal() > match.getResultFinalVisitor())
                playoff.setTeamLocalGamesWon(playoff.getTeamLocalGamesWon() + 1);
            else if (playoff.getTeamLocalName().equals(match.getTeamVisitorShortName()) && match.getResultFinalLocal() < match.getResultFinalVisitor())
                playoff.setTeamLocalGamesWon(playoff.getTeamLocalGamesWon() + 1);
            else if (playoff.getTeamVisitorName().equals(match.getTeamLocalShortName()) && match.getResultFinalLocal() > match.getResultFinalVisitor())
                playoff.setTeamVisitorGamesWon(playoff.getTeamVisitorGamesWon() + 1);
            else if (playoff.getTeamVisitorName().equals(match.getTeamVisitorShortName()) && match.getResultFinalLocal() < match.getResultFinalVisitor())
                playoff.setTeamVisitorGamesWon(playoff.getTeamVisitorGamesWon() + 1);
            else if (allowTiedResultsService.allowTiedResults())
                playoff.setTeamsGamesTied(playoff.getTeamsGamesTied() + 1);
        }
    }

    /**
     * Series are matched on the unordered pair of short names, so A-B and B-A land in the same
     * Playoff. When a new Playoff is created, the first match seen fixes which team is stored as
     * local and which as visitor.
     */
    private Playoff getPlayoffOfTeam(List<Playoff> playoffList, Match match) {
        String teamLocalName = match.getTeamLocalShortName();
        String teamVisitorName = match.getTeamVisitorShortName();

        Playoff playoff;
        for (Playoff playoffs : playoffList) {
            if ((playoffs.getTeamLocalName().equals(teamLocalName) && playoffs.getTeamVisitorName().equals(teamVisitorName))
                    || (playoffs.getTeamLocalName().equals(teamVisitorName) && playoffs.getTeamVisitorName().equals(teamLocalName))) {
                return playoffs;
            }
        }

        // The match's Team objects supply only ids; conference, league position and user flag are
        // read from the cached league teams.
        Team teamLocal = getTeam(match.getTeamLocal());
        Team teamVisitor = getTeam(match.getTeamVisitor());

        playoff = new Playoff();
        // Two teams from the same conference get that conference's text. A cross-conference
        // pairing gets the getRound(true) text instead.
        if (teamLocal.getConference().equals(teamVisitor.getConference())) {
            playoff.setConference(allRepositories.getTextDataSource().getConference(teamLocal.getConference()));
        } else {
            playoff.setConference(allRepositories.getTextDataSource().getRound(true));
        }
        playoff.setUserTeam(teamLocal.getUserTeam() || teamVisitor.getUserTeam());
        playoff.setTeamLocalName(teamLocalName);
        playoff.setTeamVisitorName(teamVisitorName);
        playoff.setTeamLocalId(teamLocal.getId());
        playoff.setTeamVisitorId(teamVisitor.getId());
        // These positions are the secondary sort key in PlayoffOrder.
        playoff.setTeamLocalPosition(teamLocal.getLeague().getPlayoffsPosition());
        playoff.setTeamVisitorPosition(teamVisitor.getLeague().getPlayoffsPosition());
        playoff.setTeamLocalGamesWon(0);
        playoff.setTeamVisitorGamesWon(0);
        playoff.setTeamsGamesTied(0);

        playoffList.add(playoff);

        return playoff;
    }

    /**
     * Linear search comparing int id values; returns null when no cached league team has the id.
     */
    public Team getTeam(Team team) {
        if (teamList == null) {
            teamList = allRepositories.getRepositoryTeam().getTypeLeague();
        }
        for (Team team1 : teamList)
            if (team1.getId().intValue() == team.getId().intValue())
                return team1;
        return null;
    }

    /**
     * Sorts series by conference text and then by the local team's playoffs position.
     */
    private class PlayoffOrder implements Comparator<Playoff> {
        @Override
        public int compare(Playoff p1, Playoff p2) {
            int result = p1.getConference().compareTo(p2.getConference());

            if (result == 0) {
                result = p1.getTeamLocalPosition().compareTo(p2.getTeamLocalPosition());
            }

            return result;
        }
    }

    private class MatchOrder implements Comparator<Match> {
        @Override
        public int compare(Match m1, Match m2) {
            return m1.getId().compareTo(m2.getId());
        }
    }

}

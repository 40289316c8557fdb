/*
 * Static factories for Team comparators used to sort lists of teams: by conference, division and
 * short name; by standings; and by the team's stored order value. Each returns a raw Comparator
 * backed by an anonymous Comparator<Team>, so callers sort without type checks. Every comparison
 * calls compareTo on the compared fields, so a null field throws a NullPointerException.
 */
package com.welrimex.btmanager.gameDomain.infrastructure;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.Comparator;

public class Comparators {

    /**
     * Ascending by conference, then by division, then by short name, so two teams in the same
     * conference and division fall back to alphabetical short name.
     */
    public static Comparator orderTeamsByConference() {
        return new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                int comparison = o1.getConference().compareTo(o2.getConference());
                if (comparison == 0) {
                    comparison = o1.getDivision().compareTo(o2.getDivision());
                    comparison = comparison != 0 ? comparison : o1.getShortName().compareTo(o2.getShortName());
                }
                return comparison;
            }
        };
    }

    /**
     * Standings order is more wins first, then larger point difference, then more points scored.
     * Multiplying wins by 3 keeps their order, so 10 wins (30) still rank above 8 wins (24). For
     * difference, 950 scored and 900 allowed gives +50, which ranks above +20.
     */
    public static Comparator orderTeamsByClassificationDesc() {
        return new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                Integer o1GamesWon = o1.getLeague().getGamesWon() * 3;
                Integer o2GamesWon = o2.getLeague().getGamesWon() * 3;
                int comparison = o1GamesWon.compareTo(o2GamesWon);
                comparison = comparison * -1; //Ordenamos desc

                if (comparison == 0) {
                    // The difference can be negative: 880 scored and 900 allowed gives -20, which
                    // ranks below a team at 0.
                    Integer o1PointsDiff = o1.getLeague().getPointsScored() - o1.getLeague().getPointsAllowed();
                    Integer o2PointsDiff = o2.getLeague().getPointsScored() - o2.getLeague().getPointsAllowed();
                    comparison = o1PointsDiff.compareTo(o2PointsDiff);
                    comparison = comparison * -1; //Ordenamos desc
                    // The last tie-break swaps the operands instead of negating, which also puts
                    // more points scored first. Teams equal on all three keys compare as 0.
                    comparison = comparison != 0 ? comparison : o2.getLeague().getPointsScored().compareTo(o1.getLeague().getPointsScored());
                }
                return comparison;
            }
        };
    }

    /**
     * Ascending, so the smallest teamOrder value comes first.
     */
    public static Comparator orderTeamsByTeamOrder() {
        return new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                return o1.getTeamOrder().compareTo(o2.getTeamOrder());
            }
        };
    }

}

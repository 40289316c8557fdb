/*
 * Checks whether the user's saved lineup is playable. A lineup player with injury or expelled days
 * left makes it invalid straight away. Otherwise each lineup player, swapped for its freshly
 * loaded league copy, is put back into its slot through the lineup service, which then decides
 * validity.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.team.LineupService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class IsValidUserTeamLineupAction {

    private final LineupService lineupService;

    private final AllRepositories allRepositories;

    public IsValidUserTeamLineupAction(LineupService lineupService, AllRepositories allRepositories) {
        this.lineupService = lineupService;
        this.allRepositories = allRepositories;
    }

    public boolean isValidUserTeamLineup() {
        Team team = allRepositories.getRepositoryTeam().getUserTeam();
        team.setLeaguePlayers(allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        for (int i = 0; i < team.getLineup().getPlayers().size(); i++) {
            Player lineupPlayer = team.getLineup().getPlayers().get(i);
            if (lineupPlayer != null) {
                // The repository copy carries the current injury and expulsion days, which the
                // lineup entry may not. The lookup uses equality, and a missing player gives -1,
                // so get throws.
                int playerTeamIndex = team.getLeaguePlayers().indexOf(lineupPlayer);
                Player leaguePlayer = team.getLeaguePlayers().get(playerTeamIndex);
                if ((leaguePlayer.getInjuryDays() != 0) || (leaguePlayer.getExpelledDays() != 0)) {
                    return false;
                }
                // Returning early on the first unavailable player means later slots are not placed
                // again.
                lineupService.setPlayerInPosition(team, leaguePlayer, i);
            }
        }
        return lineupService.isValid(team);
    }
}

/*
 * Renders a one-line score as "visitor score @ score local", wrapping the user team's side in bold
 * tags; when getUserTeamLocal is null, neither side is bolded.
 */
package com.welrimex.btmanager.gameDomain.oldService.news.football;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMatchNewsBodyService;

public class CreateMatchNewsBodyServiceFootbalImpl implements CreateMatchNewsBodyService {

    public String getNewsResultBody(Match match) {
        String result = "";

        // Bolds the visitor side only when the user team is known and away, e.g. visitor ABC
        // scoring 3 against local XYZ scoring 2 gives "<b>ABC 3</b> @ 2 XYZ".
        if (match.getUserTeamLocal() != null && !match.getUserTeamLocal()) {
            result += "<b>" + match.getTeamVisitorShortName() + " " + match.getResultFinalVisitor() + "</b>";
        } else {
            result += match.getTeamVisitorShortName() + " " + match.getResultFinalVisitor();
        }

        result += " @ ";

        // The local side puts the score before the name, so the two scores sit next to the "@"
        // separator.
        if (match.getUserTeamLocal() != null && match.getUserTeamLocal()) {
            result += "<b>" + match.getResultFinalLocal() + " " + match.getTeamLocalShortName() + "</b>";
        } else {
            result += match.getResultFinalLocal() + " " + match.getTeamLocalShortName();
        }

        return result;
    }
}

package com.welrimex.btmanager.domain.infrastructure;

import android.content.Context;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.player.EndLeagueService;

/**
 * Display texts of the game, read from string resources: names of the special teams,
 * conferences, divisions, positions and the titles and bodies (format patterns) of the news.
 * Lookups by key throw IllegalArgumentException for a key that has no text.
 */
public class StringsManager {

    private final Context context;

    public StringsManager(Context context) {
        this.context = context;
    }

    /**
     * Names of the teams the game adds itself (all-star and summer league codes); league teams
     * take their names from the roster.
     */
    public String getTeamName(String code) {
        switch (String.valueOf(code)) {
            case "ASE": return text(R.string.team_name_ase);
            case "ASW": return text(R.string.team_name_asw);
            case "ASR": return text(R.string.team_name_asr);
            case "ASS": return text(R.string.team_name_ass);
            case "SLA": return text(R.string.team_name_sla);
            case "SLB": return text(R.string.team_name_slb);
            default: throw unknown(code);
        }
    }

    /**
     * The pick label, with the short name of the owner when it is known, e.g. "1st round pick
     * (ABC)".
     */
    public String getDraftRound(DraftRound draftRound) {
        String round = text(Integer.valueOf(1).equals(draftRound.getRound()) ? R.string.draft_round_1 : R.string.draft_round_2);
        Team owner = draftRound.getTeamOwner();
        if (owner == null || owner.getShortName() == null) {
            return round;
        }
        return context.getString(R.string.draft_round_owner, round, owner.getShortName());
    }

    public String getNewsTitle(String key) {
        switch (String.valueOf(key)) {
            case "ADVICE": return text(R.string.news_title_advice);
            case "INFO": return text(R.string.news_title_info);
            case "BEST_TEAM": return text(R.string.news_title_best_team);
            case "SALARY_CAP": return text(R.string.news_title_salary_cap);
            case "REMOVE_PLAYERS": return text(R.string.news_title_remove_players);
            case "RENEWALS_PLAYERS": return text(R.string.news_title_renewals_players);
            case "IMPROVE": return text(R.string.news_title_improve);
            case "DECREASE": return text(R.string.news_title_decrease);
            case "DRAFT_ROUNDS": return text(R.string.news_title_draft_rounds);
            case "LAST_GAME_DAY": return text(R.string.news_title_last_game_day);
            case "NEW_SEASON": return text(R.string.news_title_new_season);
            case "MATCH_WON": return text(R.string.news_title_match_won);
            case "MATCH_TIED": return text(R.string.news_title_match_tied);
            case "MATCH_LOST": return text(R.string.news_title_match_lost);
            case "MATCH_ALL_STARS": return text(R.string.news_title_match_all_stars);
            case "MATCH_PLAYOFFS": return text(R.string.news_title_match_playoffs);
            case "INJURED": return text(R.string.news_title_injured);
            case "EXPELLED": return text(R.string.news_title_expelled);
            case "PLAYOFFS_ROUND": return text(R.string.news_title_playoffs_round);
            case "PLAYOFFS_FINAL": return text(R.string.news_title_playoffs_final);
            case "TRADE": return text(R.string.news_title_trade);
            case "WAIVE": return text(R.string.news_title_waive);
            case "POINTS": return text(R.string.news_title_points);
            case "ASSISTS": return text(R.string.news_title_assists);
            case "REBOUNDS": return text(R.string.news_title_rebounds);
            case "PER": return text(R.string.news_title_per);
            case "TRIPLE_DOUBLE": return text(R.string.news_title_triple_double);
            default: throw unknown(key);
        }
    }

    /**
     * Title of an MVP ranking: 1 year in the league ranks the rookies, 2 the sophomores, any
     * other value (null included) every player.
     */
    public String getNewsTitleMvps(Integer yearsInLeague) {
        if (EndLeagueService.YEARS_IN_LEAGUE_ROOKIES.equals(yearsInLeague)) {
            return text(R.string.news_title_mvps_rookies);
        }
        if (EndLeagueService.YEARS_IN_LEAGUE_SOPHOMORES.equals(yearsInLeague)) {
            return text(R.string.news_title_mvps_sophomores);
        }
        return text(R.string.news_title_mvps_all);
    }

    /**
     * Body text or format pattern; the callers pass the arguments each pattern expects.
     */
    public String getNewsBody(String key) {
        switch (String.valueOf(key)) {
            case "WORKING": return text(R.string.news_body_working);
            case "WELCOME": return text(R.string.news_body_welcome);
            case "TEAM_EXPECTATION_DEVELOP_PLAYERS": return text(R.string.news_body_team_expectation_develop_players);
            case "TEAM_EXPECTATION_PLAYOFFS": return text(R.string.news_body_team_expectation_playoffs);
            case "TEAM_EXPECTATION_HAPPY": return text(R.string.news_body_team_expectation_happy);
            case "TEAM_EXPECTATION_UNHAPPY": return text(R.string.news_body_team_expectation_unhappy);
            case "DRAFT_ROUNDS": return text(R.string.news_body_draft_rounds);
            case "LAST_GAME_DAY": return text(R.string.news_body_last_game_day);
            case "NEW_SEASON": return text(R.string.news_body_new_season);
            case "INJURED": return text(R.string.news_body_injured);
            case "EXPELLED": return text(R.string.news_body_expelled);
            case "PLAYOFFS_ROUND": return text(R.string.news_body_playoffs_round);
            case "PLAYOFFS_FINAL": return text(R.string.news_body_playoffs_final);
            case "TRADE": return text(R.string.news_body_trade);
            case "WAIVE": return text(R.string.news_body_waive);
            case "POINTS": return text(R.string.news_body_points);
            case "ASSISTS": return text(R.string.news_body_assists);
            case "REBOUNDS": return text(R.string.news_body_rebounds);
            case "PER": return text(R.string.news_body_per);
            case "TRIPLE_DOUBLE": return text(R.string.news_body_triple_double);
            case "MATCH_WON": return text(R.string.news_body_match_won);
            case "MVP": return text(R.string.news_body_mvp);
            case "IMPROVE": return text(R.string.news_body_improve);
            case "DECREASE": return text(R.string.news_body_decrease);
            case "RENEWALS_PLAYERS": return text(R.string.news_body_renewals_players);
            case "REMOVE_PLAYERS": return text(R.string.news_body_remove_players);
            default: throw unknown(key);
        }
    }

    /**
     * Pattern of one renewal line, chosen by the player's loyalty (1 to 5; values outside are
     * taken as the nearest end).
     */
    public String getNewsBodyRenewalsPlayerInfo(int loyalty) {
        switch (Math.max(1, Math.min(5, loyalty))) {
            case 1: return text(R.string.news_body_renewals_loyalty_1);
            case 2: return text(R.string.news_body_renewals_loyalty_2);
            case 3: return text(R.string.news_body_renewals_loyalty_3);
            case 4: return text(R.string.news_body_renewals_loyalty_4);
            default: return text(R.string.news_body_renewals_loyalty_5);
        }
    }

    /**
     * The user team's pattern takes the old and new cap; the others' also take the short name
     * first.
     */
    public String getNewsBodySalaryCap(boolean userTeam) {
        return text(userTeam ? R.string.news_body_salary_cap_user_team : R.string.news_body_salary_cap_other_team);
    }

    public String getNewsBodyPlayersSubTitle(boolean userTeam) {
        return text(userTeam ? R.string.news_body_players_user_team : R.string.news_body_players_other_teams);
    }

    /**
     * A player with a team takes name, team short name and age; a free agent name and age.
     */
    public String getNewsBodyRetiredPlayersBody(boolean withTeam) {
        return text(withTeam ? R.string.news_body_retired_with_team : R.string.news_body_retired_free_agent);
    }

    public String getConference(String conference) {
        switch (String.valueOf(conference)) {
            case "EAST": return text(R.string.conference_east);
            case "WEST": return text(R.string.conference_west);
            default: throw unknown(conference);
        }
    }

    /**
     * One letter per conference, used to build the playoff placeholders.
     */
    public String getConferenceShort(String conference) {
        switch (String.valueOf(conference)) {
            case "EAST": return text(R.string.conference_short_east);
            case "WEST": return text(R.string.conference_short_west);
            default: throw unknown(conference);
        }
    }

    public String getDivision(String division) {
        switch (String.valueOf(division)) {
            case "EAST_1": return text(R.string.division_east_1);
            case "EAST_2": return text(R.string.division_east_2);
            case "EAST_3": return text(R.string.division_east_3);
            case "WEST_1": return text(R.string.division_west_1);
            case "WEST_2": return text(R.string.division_west_2);
            case "WEST_3": return text(R.string.division_west_3);
            default: throw unknown(division);
        }
    }

    public String getSquad(String squad) {
        switch (String.valueOf(squad)) {
            case "STARTERS": return text(R.string.squad_starters);
            case "SUBSTITUTES": return text(R.string.squad_substitutes);
            case "REST": return text(R.string.squad_rest);
            default: throw unknown(squad);
        }
    }

    /**
     * The final's label, or the label put before a playoff round's number.
     */
    public String getRound(boolean finalRound) {
        return text(finalRound ? R.string.round_final : R.string.round_playoffs);
    }

    /**
     * Short label of a position 1 to 5; no position (null or 0) gives "".
     */
    public String getPositionShort(Integer position) {
        if (position == null) {
            return "";
        }
        switch (position) {
            case 1: return text(R.string.position_short_1);
            case 2: return text(R.string.position_short_2);
            case 3: return text(R.string.position_short_3);
            case 4: return text(R.string.position_short_4);
            case 5: return text(R.string.position_short_5);
            default: return "";
        }
    }

    /**
     * Name of the match team with this short name, read from the saved team when the match holds
     * only its id. A side with no team yet (a playoff placeholder) gives the short name itself,
     * and a team that cannot be found gives null.
     */
    public String getMatchTeamName(Match match, String shortName) {
        Team team = shortName != null && shortName.equals(match.getTeamLocalShortName())
                ? match.getTeamLocal() : match.getTeamVisitor();
        if (team == null || team.getId() == null) {
            return shortName;
        }
        if (team.getName() == null) {
            team = new RepositoryTeamImpl(context).getTeamById(team.getId());
        }
        return team == null ? null : team.getName();
    }

    private String text(int id) {
        return context.getString(id);
    }

    private static IllegalArgumentException unknown(String key) {
        return new IllegalArgumentException("No text for key " + key);
    }
}

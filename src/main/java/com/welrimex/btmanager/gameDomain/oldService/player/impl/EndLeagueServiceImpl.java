/*
 * Closes a season on the end-of-league game day. It recomputes the salary cap of each LEAGUE team
 * from its final position and playoff run, ages players and retires some at random, and counts
 * down contracts. It also saves the season statistics with the current season as year and turns
 * the best PER figures into MVP and best-team news. endLeague runs these steps in a fixed order
 * (salary caps, then players, then statistics), so the statistics step sees the player list after
 * retirees are removed. The salaryExtra field carries the per-position cap step from
 * recalculateTeamValues into recalculateTeamValue.
 */
package com.welrimex.btmanager.gameDomain.oldService.player.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.oldService.player.EndLeagueService;
import com.welrimex.btmanager.gameDomain.oldService.statistics.GetAllStatisticResultsService;
import com.welrimex.btmanager.gameDomain.oldService.team.InitTeamValuesService;
import com.welrimex.btmanager.gameDomain.oldService.team.LineupService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EndLeagueServiceImpl implements EndLeagueService {

    /**
     * Cap step per league position, set by recalculateTeamValues before any call to
     * recalculateTeamValue reads it; it is instance state, so it holds the value from the latest
     * season closed by this object.
     */
    private Integer salaryExtra;

    private final InitTeamValuesService initTeamValuesService;
    private final CreateFinalLeagueNewsService createFinalLeagueNewsService;
    private final GetAllStatisticResultsService getAllStatisticResultsService;
    private final LineupService lineupService;
    private final AllRepositories allRepositories;

    public EndLeagueServiceImpl(InitTeamValuesService initTeamValuesService,
                                CreateFinalLeagueNewsService createFinalLeagueNewsService,
                                GetAllStatisticResultsService getAllStatisticResultsService,
                                LineupService lineupService, AllRepositories allRepositories) {
        this.initTeamValuesService = initTeamValuesService;
        this.createFinalLeagueNewsService = createFinalLeagueNewsService;
        this.getAllStatisticResultsService = getAllStatisticResultsService;
        this.lineupService = lineupService;
        this.allRepositories = allRepositories;
    }

    @Override
    public List<News> endLeague(Game game, GameDay gameDay, List<Team> teamList, List<Player> playerList) {
        // Any other game day type is a no-op that returns an empty list, so callers can invoke
        // this every day.
        if (!"END_LEAGUE".equals(gameDay.getType())) {
            return Collections.emptyList();
        }

        List<News> newsList = new ArrayList<>();
        // Salary caps are recalculated before players change, and players before statistics,
        // because loadLastTeam matches statistics against the already pruned player list.
        newsList.add(recalculateTeamValues(game, gameDay, teamList));
        newsList.addAll(recalculatePlayers(gameDay, teamList, playerList));
        newsList.addAll(createStatisticsOfPlayers(game, gameDay, teamList, playerList));

        if (Game.GAME_MODE_CAREER.equals(game.getGameMode())) {
            // In career mode any renewal news is moved one day later, and the manager is flagged
            // to pick a team again.
            increaseRenewalsNewsGameDay(newsList);
            game.setGmMustSelectTeam(true);

            String newsBody;
            // A manager value equal to the team's expectation already counts as the happy outcome.
            if (game.getGmValue() >= game.getGmTeamValue()) {
                newsBody = String.format(allRepositories.getTextDataSource().getNewsBody("TEAM_EXPECTATION_HAPPY"), game.getUserTeamShortName());
            } else {
                newsBody = String.format(allRepositories.getTextDataSource().getNewsBody("TEAM_EXPECTATION_UNHAPPY"), game.getUserTeamShortName());
            }
            newsList.add(createFinalLeagueNewsService.createCareerNews(gameDay, newsBody));
        }

        return newsList;
    }

    private List<News> createStatisticsOfPlayers(Game game, GameDay gameDay, List<Team> teamList, List<Player> playerList) {
        // Each Statistics row gets its last team and the current season, and its id is cleared
        // before save, so the rows are stored as new records.
        List<Statistics> statisticsList = this.getAllStatisticResultsService.getAll();

        for (Statistics statistics : statisticsList) {
            loadLastTeam(statistics, teamList, playerList);
            statistics.setYear(game.getCurrentSeason());
            statistics.setId(null);
        }

        allRepositories.getStatisticsDataSource().save(statisticsList);

        return createNewsOfBests(gameDay, statisticsList);
    }

    private List<News> createNewsOfBests(GameDay gameDay, List<Statistics> statisticsList) {
        // Sorts in place by PER, highest first; getMvps and getBestTeam rely on this order to take
        // the best players first.
        Collections.sort(statisticsList, new Comparator<Statistics>() {
            @Override
            public int compare(Statistics o1, Statistics o2) {
                return (o1.getPer().compareTo(o2.getPer())) * -1;
            }
        });

        List<Statistics> mvpRookies = getMvps(statisticsList, YEARS_IN_LEAGUE_ROOKIES);
        List<Statistics> mvpSophomores = getMvps(statisticsList, YEARS_IN_LEAGUE_SOPHOMORES);
        List<Statistics> mvpAll = getMvps(statisticsList, YEARS_IN_LEAGUE_ALL);
        List<Statistics> bestTeam = getBestTeam(statisticsList);

        List<News> newsList = new ArrayList<>();
        newsList.add(createNewsOfMvps(gameDay, mvpRookies, YEARS_IN_LEAGUE_ROOKIES));
        newsList.add(createNewsOfMvps(gameDay, mvpSophomores, YEARS_IN_LEAGUE_SOPHOMORES));
        newsList.add(createNewsOfMvps(gameDay, mvpAll, YEARS_IN_LEAGUE_ALL));
        newsList.add(createNewsOfBestTeam(gameDay, bestTeam));

        return newsList;
    }

    /**
     * Walks the PER-sorted list and keeps at most five rows with at least 40 matches whose player
     * still has a team; a null yearsInLeague filter accepts every player, otherwise only players
     * with exactly that many years in the league count.
     */
    private List<Statistics> getMvps(List<Statistics> statisticsList, Integer yearsInLeague) {
        List<Statistics> result = new ArrayList<>();

        for (Statistics statistics : statisticsList) {
            if ((yearsInLeague == null) || (yearsInLeague.intValue() == statistics.getPlayer().getYearsInLeague().intValue())) {
                if (statistics.getMatches() < 40) {
                    continue;
                }
                if(statistics.getPlayer().getTeam() == null) {
                    continue;
                }
                result.add(statistics);
                if (result.size() >= 5) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Builds one numbered line per MVP, such as "1. " followed by the formatted "MVP" template
     * with name, last team and PER; an empty list yields an empty body that is still turned into a
     * news item.
     */
    private News createNewsOfMvps(GameDay gameDay, List<Statistics> statisticsList, Integer yearsInLeague) {
        String body = "";

        int pos = 0;
        for (Statistics statistics : statisticsList) {
            String bodyWithoutFormat = allRepositories.getTextDataSource().getNewsBody("MVP");
            pos++;
            body += pos + ". ";
            body += String.format(bodyWithoutFormat, statistics.getPlayer().getShortName(), statistics.getLastTeam(), statistics.getPer());
            body += "<br/>";
        }

        return createFinalLeagueNewsService.createMvpsNews(gameDay, yearsInLeague, body);
    }

    /**
     * Each slot of the result array belongs to the config skill at the same index; a qualifying
     * statistic, taken in PER order, fills the first still-empty slot whose position equals the
     * player's first position, so if two slots share a position the two best players fill them.
     */
    private List<Statistics> getBestTeam(List<Statistics> statisticsList) {
        List<ConfigSkill> configSkills = allRepositories.getRepositoryConfigSkill().getAll();
        Statistics[] result = new Statistics[configSkills.size()];

        for (Statistics statistics : statisticsList) {
            if (statistics.getMatches() < 40) {
                continue;
            }
            if(statistics.getPlayer().getTeam() == null) {
                continue;
            }
            outside:
            for (int i = 0; i < result.length; i++) {
                if (result[i] == null) {
                    int position = configSkills.get(i).getPosition();
                    if (position == statistics.getPlayer().getPositionFirst()) {
                        result[i] = statistics;
                        break outside;
                    }
                }
            }
        }

        // Slots with no qualifying player stay null in the returned list; createNewsOfBestTeam
        // skips them.
        return Arrays.asList(result);
    }

    private News createNewsOfBestTeam(GameDay gameDay, List<Statistics> statisticsList) {
        List<ConfigSkill> configSkills = allRepositories.getRepositoryConfigSkill().getAll();
        String body = "";

        int i = 0;
        for (Statistics statistics : statisticsList) {
            // The index advances before the null check so that each statistic stays paired with
            // the config skill of the same slot.
            ConfigSkill configSkill = configSkills.get(i++);

            // positions without an eligible player stay empty
            if (statistics == null) {
                continue;
            }

            String bodyWithoutFormat = allRepositories.getTextDataSource().getNewsBody("MVP");
            body += allRepositories.getTextDataSource().getPositionShort(configSkill.getPosition()) + ": ";
            body += String.format(bodyWithoutFormat, statistics.getPlayer().getShortName(), statistics.getLastTeam(), statistics.getPer());
            body += "<br/>";
        }

        return createFinalLeagueNewsService.createBestTeamNews(gameDay, body);
    }

    /**
     * Clears lastTeam first, so a player who is missing from playerList or has no team ends with
     * an empty team name.
     */
    private void loadLastTeam(Statistics statistics, List<Team> teamList, List<Player> playerList) {
        statistics.setLastTeam("");

        if ((statistics.getPlayer() == null) || (statistics.getPlayer().getId() == null)) {
            return;
        }

        forPlayers:
        for (Player player : playerList) {
            if (player.getId().intValue() == statistics.getPlayer().getId().intValue()) {
                // Swaps in the live Player object from playerList, so later filters read this
                // season's team, years in league and position.
                statistics.setPlayer(player);

                // A player without a team stops the search and keeps the empty last-team name.
                if ((player.getTeam() == null) || (player.getTeam().getId() == null)) {
                    break forPlayers;
                }

                for (Team team : teamList) {
                    if (team.getId().intValue() == player.getTeam().getId().intValue()) {
                        statistics.setLastTeam(team.getShortName());
                        break;
                    }
                }
            }
        }
    }

    private void increaseRenewalsNewsGameDay(List<News> newsList) {
        for (News news : newsList) {
            if ("RENEWALS_PLAYERS".equals(news.getType())) {
                // Only news of type RENEWALS_PLAYERS is shifted; all other news keeps its day.
                news.setDay(news.getDay() + 1);
            }
        }
    }

    private News recalculateTeamValues(Game game, GameDay gameDay, List<Team> teamList) {
        int salaryRange = game.getSalaryCapMax() - game.getSalaryCapMin();
        // Integer division of the cap range by the team count minus six, e.g. max 100M, min 50M
        // and 16 teams give 50M / 10 = 5M per position; teamList must hold more than six entries
        // or the division fails.
        salaryExtra = salaryRange / (teamList.size() - 6);

        // Team values are refreshed before the loop, which then reads each team's order as its
        // league position.
        initTeamValuesService.updateTeamValues(teamList);

        StringBuilder salaryCapNewsBody = new StringBuilder();
        String userTeamSalaryCap = "";
        for (int i = 0; i < teamList.size(); i++) {
            Team team = teamList.get(i);
            if ("LEAGUE".equals(team.getType())) {
                int teamLeaguePosition = team.getTeamOrder();
                // The cap before recalculation is kept so the news can show the old and new values
                // side by side.
                int currentSalaryCap = team.getSalaryCap();
                recalculateTeamValue(game, team, teamLeaguePosition);

                String bodyWithoutFormat = allRepositories.getTextDataSource().getNewsBodySalaryCap(team.getUserTeam());
                // The user's team gets a bold line placed before all other teams; each other
                // team's line is prefixed with a line break.
                if (team.getUserTeam()) {
                    userTeamSalaryCap = "<b>"
                            + String.format(bodyWithoutFormat, BlankUtils.formatToDollarM(currentSalaryCap),
                            BlankUtils.formatToDollarM(team.getSalaryCap())) + "</b><br/>";
                } else {
                    salaryCapNewsBody.append("<br/>").append(String.format(bodyWithoutFormat, team.getShortName(),
                            BlankUtils.formatToDollarM(currentSalaryCap), BlankUtils.formatToDollarM(team.getSalaryCap())));
                }
            }
        }

        return createFinalLeagueNewsService.createSalaryCapsNews(gameDay,
                userTeamSalaryCap + salaryCapNewsBody.toString());
    }

    private void recalculateTeamValue(Game game, Team team, int teamLeaguePosition) {
        // Clears the waived player and the salary penalty as part of the season reset.
        team.setWaivedLeaguePlayer(null);

        team.setSalaryPenalty(0);

        int newSalaryCap = game.getSalaryCapMin() + (salaryExtra * teamLeaguePosition);
        // The new cap is the average of the old cap and a target of min plus salaryExtra per
        // position, e.g. min 50M, step 5M, position 3 gives 65M, and an old cap of 70M becomes
        // 67.5M.
        team.setSalaryCap((team.getSalaryCap() + newSalaryCap) / 2);
        // Positions below 5 lose (5 - position) steps, so position 3 loses 2 x 5M = 10M. Other
        // teams gain one step per playoff round won. Only these adjustments pass through
        // updateSalaryCap's clamping, so a team that gets neither keeps the averaged value
        // unclamped.
        if (teamLeaguePosition < 5) {
            int multiplier = ((5 - teamLeaguePosition) * -1);
            updateSalaryCap(game, team, salaryExtra * multiplier);
        } else if ((team.getLeague().getPlayoffsRoundsWon() != null) && (team.getLeague().getPlayoffsRoundsWon() > 0)) {
            updateSalaryCap(game, team, team.getLeague().getPlayoffsRoundsWon() * salaryExtra);
        }
    }

    /**
     * Adds the value, which may be negative, then clamps the result into the game's min to max cap
     * range.
     */
    private void updateSalaryCap(Game game, Team team, int value) {
        team.setSalaryCap(team.getSalaryCap() + value);

        if (team.getSalaryCap() < game.getSalaryCapMin()) {
            team.setSalaryCap(game.getSalaryCapMin());
        } else if (team.getSalaryCap() > game.getSalaryCapMax()) {
            team.setSalaryCap(game.getSalaryCapMax());
        }
    }

    private List<News> recalculatePlayers(GameDay gameDay, List<Team> teamList, List<Player> playerList) {
        List<Player> removedPlayerList = new ArrayList<>();
        List<Player> userTeamPlayersToRenew = new ArrayList<>();

        for (Player player : playerList) {
            // Every player ages one year before the retirement roll, so the probability uses the
            // new age.
            player.setAge(player.getAge() + 1);

            int probability = getProbability(player);

            // The player retires when the random value drawn between 0 and 10 falls below the
            // probability; a zero or negative probability means no value drawn can be below it.
            if (BlankUtils.getRandomValue(0, 10) < probability) {
                removedPlayerList.add(player);
            } else {
                player.setInjuryDays(0);
                player.setExpelledDays(0);
                player.setEnergy(99);
                player.setYearsInLeague(player.getYearsInLeague() + 1);
                // Contracts count down only while they are positive, and a player whose contract
                // reaches zero on the user's team goes on the renewal list.
                if (player.getYearsContract() >= 1) {
                    player.setYearsContract(player.getYearsContract() - 1);

                    if (player.getYearsContract() == 0) {
                        Team playerTeam = getPlayerTeam(player, teamList);
                        if ((playerTeam != null) && (playerTeam.getUserTeam())) {
                            userTeamPlayersToRenew.add(player);
                        }
                    }
                }
            }
        }

        // Retirees leave the in-memory list, then their statistics are deleted before the player
        // rows themselves.
        playerList.removeAll(removedPlayerList);
        for (Player player : removedPlayerList) {
            allRepositories.getStatisticsDataSource().deletePlayerStatistics(player);
        }

        allRepositories.getRepositoryPlayer().delete(removedPlayerList);

        for (Team team : teamList) {
            if ("LEAGUE".equals(team.getType())) {
                // Each LEAGUE team's lineup entry is removed after the retirements.
                lineupService.removeTeam(team);
            }
        }

        List<News> newsList = new ArrayList<>();
        // Retirement news comes before renewal news; addNewsToList drops either one when it is
        // null.
        addNewsToList(newsList, getNewsOfRetiredPlayers(gameDay, teamList, playerList, removedPlayerList));
        addNewsToList(newsList, getNewsOfRenewalsPlayers(gameDay, userTeamPlayersToRenew));

        return newsList;
    }

    /**
     * Base chance by age against skill average, then one extra point per year past 25 for players
     * without a team or past 34 for players with one. For example, a player aged 36 with a team
     * and average 70 gets 2 + 2 = 4, and a free agent aged 30 with average 75 gets -2 + 5 = 3. Age
     * 40 or more starts at 10.
     */
    private int getProbability(Player player) {
        int probability;
        if (player.getAge() >= 40) {
            probability = 10;
        } else if (player.getAge() > (player.getSkillsAverage() - 40)) {
            probability = 2;
        } else if (player.getAge() > (player.getSkillsAverage() - 30)) {
            probability = 0;
        } else {
            probability = -2;
        }

        if ((player.getTeam() == null) && player.getAge() > 25) {
            probability += player.getAge() - 25;
        } else if ((player.getTeam() != null) && player.getAge() > 34) {
            probability += player.getAge() - 34;
        }

        return probability;
    }

    private News getNewsOfRenewalsPlayers(GameDay gameDay, List<Player> playersToRenew) {
        News news;
        // No players to renew means no news, and the caller skips the null.
        if (playersToRenew.isEmpty()) {
            news = null;
        } else {
            StringBuilder userTeamPlayersWithoutContract = new StringBuilder();
            userTeamPlayersWithoutContract.append(allRepositories.getTextDataSource().getNewsBody("RENEWALS_PLAYERS"));
            userTeamPlayersWithoutContract.append("<br/>").append("<br/>");
            for (Player player : playersToRenew) {
                // The per-player line template is chosen by the player's loyalty.
                String bodyWithoutFormat = allRepositories.getTextDataSource().getNewsBodyRenewalsPlayerInfo(player.getLoyalty());
                userTeamPlayersWithoutContract.append(String.format(bodyWithoutFormat, player.getShortName()));
                userTeamPlayersWithoutContract.append("<br/>");
            }

            news = createFinalLeagueNewsService.createRenewPlayersNews(gameDay,
                    userTeamPlayersWithoutContract.toString());
        }

        return news;
    }

    private News getNewsOfRetiredPlayers(GameDay gameDay, List<Team> teamList, List<Player> playerList, List<Player> removedPlayerList) {
        News news;
        if (removedPlayerList.isEmpty()) {
            news = null;
        } else {
            StringBuilder newsBodyRemovedYours = new StringBuilder();
            StringBuilder newsBodyRemovedOthers = new StringBuilder();
            for (Player player : removedPlayerList) {
                String formatLine;
                playerList.remove(player);

                // Free agents use the template without a team name and always go to the section
                // for other players.
                if (player.getTeam() == null) {
                    formatLine = String
                            .format(allRepositories.getTextDataSource().getNewsBodyRetiredPlayersBody(false),
                                    player.getShortName(), player.getAge());
                    newsBodyRemovedOthers.append(formatLine + "<br/>");
                } else {
                    Team playerTeam = getPlayerTeam(player, teamList);

                    formatLine = String
                            .format(allRepositories.getTextDataSource().getNewsBodyRetiredPlayersBody(true),
                                    player.getShortName(), playerTeam.getShortName(), player.getAge());
                    // Retirees from the user's team are listed separately from everyone else's.
                    if (playerTeam.getUserTeam()) {
                        newsBodyRemovedYours.append(formatLine + "<br/>");
                    } else {
                        newsBodyRemovedOthers.append(formatLine + "<br/>");
                    }
                }
            }

            // The closing summary is formatted with the number of retirees and the number of
            // players left in playerList.
            newsBodyRemovedOthers
                    .append("<br/>" + String.format(allRepositories.getTextDataSource().getNewsBody("REMOVE_PLAYERS"),
                            removedPlayerList.size(), playerList.size()));

            String newsBody = "";
            // The user-team section and its subtitle appear only when at least one of the user's
            // players retired; the section for other players is always present.
            if (!newsBodyRemovedYours.toString().isEmpty()) {
                newsBody += ("<b>" + allRepositories.getTextDataSource().getNewsBodyPlayersSubTitle(true) + "</b><br/>");
                newsBody += newsBodyRemovedYours.toString() + "<br/>";
            }
            newsBody += ("<b>" + allRepositories.getTextDataSource().getNewsBodyPlayersSubTitle(false) + "</b><br/>");
            newsBody += newsBodyRemovedOthers.toString();

            news = createFinalLeagueNewsService.createRemovePlayersNews(gameDay, newsBody);
        }

        return news;
    }

    /**
     * Finds the team in teamList with the same id as the player's team; it returns null for a
     * player without a team or when no id matches.
     */
    private Team getPlayerTeam(Player player, List<Team> teamList) {
        if (player.getTeam() != null) {
            for (Team team : teamList) {
                if (team.getId().intValue() == player.getTeam().getId().intValue()) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Null news, meaning there was nothing to report, is left out of the list.
     */
    private void addNewsToList(List<News> newsList, News news) {
        if (news != null) {
            newsList.add(news);
        }
    }

}

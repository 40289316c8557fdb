/*
 * Applies random skill growth or decline to players at set points in the season and after
 * injuries, and reports large changes as news. evolveAllPlayers acts only on a free-agency day or
 * on the ALL_STARS_2 subtype. On ALL_STARS_2 it calls midSeasonEvolution; otherwise it first
 * nudges potential by matches played, then calls endSeasonEvolution. Both evolution methods draw a
 * random amount bounded by age, potential and skills average, apply it through updateSkills,
 * recompute the average and return the change. Gains go out point by point through a per-position
 * roulette, while losses come off all eight skills; the roulette and league statistics are cached
 * in instance fields once loaded.
 */
package com.welrimex.btmanager.gameDomain.oldService.player.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.ConfigSkill;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.match.PlayMatchService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerAveragesService;
import com.welrimex.btmanager.gameDomain.oldService.player.EvolutionPlayerService;
import com.welrimex.btmanager.gameDomain.oldService.statistics.GetAllStatisticResultsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvolutionPlayerServiceImpl implements EvolutionPlayerService {

    /**
     * A change in skills average of at least +5 or at most -5 puts a player in the evolution news;
     * anything in between is silent.
     */
    private static final int MIN_IMPROVE_VALUE = 5;
    private static final int MIN_DECLINE_VALUE = -5;
    /**
     * Passed as the third argument of BlankUtils.getRandomValueMin when drawing the size of a rise
     * or a fall.
     */
    private static final int NUM_DICES_INCREASE = 5;
    private static final int NUM_DICES_DECREASE = 5;

    /**
     * Skill codes stored in the roulette: increaseSkills maps codes 1 to 4 onto attack skills 1 to
     * 4 and codes 5 to 8 onto defense skills 1 to 4.
     */
    private static final int SKILL_ATTACK_1 = 1;
    private static final int SKILL_ATTACK_2 = 2;
    private static final int SKILL_ATTACK_3 = 3;
    private static final int SKILL_ATTACK_4 = 4;
    private static final int SKILL_DEFENSE_1 = 5;
    private static final int SKILL_DEFENSE_2 = 6;
    private static final int SKILL_DEFENSE_3 = 7;
    private static final int SKILL_DEFENSE_4 = 8;

    /**
     * Position key to a list of skill codes, each code repeated by its configured weight, so a
     * uniform pick from the list favours heavier skills; built on first use by getRoulette.
     */
    private Map<Integer, List<Integer>> roulette;
    /**
     * League statistics are loaded once, on the first call to getNumOfMatchesByPlayer, and reused
     * for every later player.
     */
    private List<StatisticResults> statisticResultsList;

    private final CalculatePlayerAveragesService calculatePlayerAveragesService;
    private final CreateFinalLeagueNewsService createFinalLeagueNewsService;
    private final GetAllStatisticResultsService getAllStatisticResultsService;
    private final AllRepositories allRepositories;

    public EvolutionPlayerServiceImpl(CalculatePlayerAveragesService calculatePlayerAveragesService,
                                      CreateFinalLeagueNewsService createFinalLeagueNewsService,
                                      GetAllStatisticResultsService getAllStatisticResultsService,
                                      AllRepositories allRepositories) {
        this.calculatePlayerAveragesService = calculatePlayerAveragesService;
        this.createFinalLeagueNewsService = createFinalLeagueNewsService;
        this.getAllStatisticResultsService = getAllStatisticResultsService;
        this.allRepositories = allRepositories;
    }

    /**
     * Builds the roulette only when it is null or empty, so configuration changes after the first
     * build are not seen; a later ConfigSkill with the same position replaces the earlier entry.
     */
    private Map<Integer, List<Integer>> getRoulette() {
        if (roulette == null || roulette.isEmpty()) {
            roulette = new HashMap<>();

            List<ConfigSkill> configSkillList =  allRepositories.getRepositoryConfigSkill().getAll();

            for (ConfigSkill configSkill : configSkillList) {
                List<Integer> configSkillRoulette = new ArrayList<>();
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsAttack().getSkill1(), SKILL_ATTACK_1));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsAttack().getSkill2(), SKILL_ATTACK_2));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsAttack().getSkill3(), SKILL_ATTACK_3));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsAttack().getSkill4(), SKILL_ATTACK_4));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsDefense().getSkill1(), SKILL_DEFENSE_1));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsDefense().getSkill2(), SKILL_DEFENSE_2));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsDefense().getSkill3(), SKILL_DEFENSE_3));
                configSkillRoulette.addAll(addConfigSkillRoulette(configSkill.getSkillsDefense().getSkill4(), SKILL_DEFENSE_4));

                roulette.put(configSkill.getPosition(), configSkillRoulette);
            }
        }
        return roulette;
    }

    /**
     * Adds the code value (times minus EXTREME_ROULETTE_IN_EVOLUTION) times, so a weight at or
     * below that constant gives the skill no slot; a null times fails on unboxing with a
     * NullPointerException.
     */
    private List<Integer> addConfigSkillRoulette(Integer times, Integer value) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < times - ConfigSkill.EXTREME_ROULETTE_IN_EVOLUTION; i++) {
            list.add(value);
        }
        return list;
    }

    @Override
    public void injuryEvolution(Player player, int damageType) {
        int potential = player.getPotential();
        int physique = player.getSkillsDefense().getSkill1();

        // damageType picks the BlankUtils draw: at or below DAMAGE_TYPE_MIN uses
        // getRandomValueMin, up to DAMAGE_TYPE_MED uses getRandomValueGauss, above that
        // getRandomValueMax, always over the range 0 to 2.
        if (damageType <= PlayMatchService.DAMAGE_TYPE_MIN) {
            potential = potential - BlankUtils.getRandomValueMin(0, 2, 3);
            physique = physique - BlankUtils.getRandomValueMin(0, 2, 3);
        } else if (damageType <= PlayMatchService.DAMAGE_TYPE_MED) {
            potential = potential - BlankUtils.getRandomValueGauss(0, 2);
            physique = physique - BlankUtils.getRandomValueGauss(0, 2);
        } else {
            potential = potential - BlankUtils.getRandomValueMax(0, 2, 3);
            physique = physique - BlankUtils.getRandomValueMax(0, 2, 3);
        }

        //apply possible injury evolution
        if (BlankUtils.getRandomValue(0, 1) == 0) {
            //decrease the player potential
            player.setPotential(potential);
        } else {
            //decrease the player physique
            player.getSkillsDefense().setSkill1(physique);
        }
    }

    /**
     * Returns an immutable empty list on any other day; on an evolution day it returns zero, one
     * or two news items, one for gains and one for losses. Every player in playerList is evolved,
     * but teamList is only used to sort news lines by team.
     */
    @Override
    public List<News> evolveAllPlayers(Game game, GameDay gameDay, List<Team> teamList, List<Player> playerList) {

        List<News> newsList;
        if ("FREE_AGENCY".equals(gameDay.getType()) || "ALL_STARS_2".equals(gameDay.getSubType())) {
            StringBuilder improveSkillUserTeamPlayers = new StringBuilder();
            StringBuilder improveSkillOtherPlayers = new StringBuilder();
            StringBuilder decreaseSkillUserTeamPlayers = new StringBuilder();
            StringBuilder decreaseSkillOtherPlayers = new StringBuilder();

            newsList = new ArrayList<>();
            for (Player player : playerList) {
                int differenceSkillAverage;
                // When a day is both FREE_AGENCY and ALL_STARS_2, this check runs the mid-season
                // rules.
                if ("ALL_STARS_2".equals(gameDay.getSubType())) {
                    differenceSkillAverage = midSeasonEvolution(player);
                } else {
                    // Potential is adjusted first so that the new value feeds the growth and
                    // decline bounds inside endSeasonEvolution.
                    updateEndLeaguePlayerPotential(player);
                    differenceSkillAverage = endSeasonEvolution(player);
                }

                // For example, a change of 4 or -4 evolves the player but adds no news line.
                if (differenceSkillAverage >= MIN_IMPROVE_VALUE || differenceSkillAverage <= MIN_DECLINE_VALUE) {
                    createEvolutionNewsBody(teamList, player, differenceSkillAverage, decreaseSkillUserTeamPlayers,
                            improveSkillUserTeamPlayers, decreaseSkillOtherPlayers, improveSkillOtherPlayers);
                }
            }

            // Body layout: bold user-team subtitle, its lines, an extra break, then bold subtitle
            // and lines for all other players; a section is left out when it has no lines.
            String newsImproveBody = "";
            if (!improveSkillUserTeamPlayers.toString().isEmpty()) {
                newsImproveBody = newsImproveBody+ "<b>" + allRepositories.getTextDataSource().getNewsBodyPlayersSubTitle(true) + "</b><br/>";
                newsImproveBody = newsImproveBody+ improveSkillUserTeamPlayers.toString() + "<br/>";
            }
            if (!improveSkillOtherPlayers.toString().isEmpty()) {
                newsImproveBody = newsImproveBody + "<b>" + allRepositories.getTextDataSource().getNewsBodyPlayersSubTitle(false) + "</b><br/>";
                newsImproveBody = newsImproveBody + improveSkillOtherPlayers.toString();
            }
            if (!newsImproveBody.isEmpty()) {
                // News is only created when at least one player crossed the improve threshold.
                newsList.add(createFinalLeagueNewsService.createImprovePlayersNews(game, newsImproveBody));
            }

            // Built the same way as the improve body, from the decline lines.
            String newsDecreaseBody = "";
            if (!decreaseSkillUserTeamPlayers.toString().isEmpty()) {
                newsDecreaseBody = newsDecreaseBody + "<b>" + allRepositories.getTextDataSource().getNewsBodyPlayersSubTitle(true) + "</b><br/>";
                newsDecreaseBody = newsDecreaseBody + decreaseSkillUserTeamPlayers.toString() + "<br/>";
            }
            if (!decreaseSkillOtherPlayers.toString().isEmpty()) {
                newsDecreaseBody = newsDecreaseBody + "<b>" + allRepositories.getTextDataSource().getNewsBodyPlayersSubTitle(false) + "</b><br/>";
                newsDecreaseBody = newsDecreaseBody + decreaseSkillOtherPlayers.toString();
            }
            if (!newsDecreaseBody.isEmpty()) {
                newsList.add(createFinalLeagueNewsService.createDecreasePlayersNews(game, newsDecreaseBody));
            }
        } else {
            newsList = Collections.emptyList();
        }

        return newsList;
    }

    /**
     * Fewer than 40 matches with an average of 80 or more costs one point of potential; more than
     * 70 matches with an average of 90 or less adds one; 40 to 70 matches never changes it. A
     * player with no statistics row counts as 0 matches.
     */
    private void updateEndLeaguePlayerPotential(Player player) {
        int numOfMatches = getNumOfMatchesByPlayer(player);
        if (numOfMatches < 40 && player.getSkillsAverage() >= 80) {
            //play little but with high skills, so the potential decreases
            player.setPotential(player.getPotential() - 1);
        } else if (numOfMatches > 70 && player.getSkillsAverage() <= 90) {
            //play a lot and with lower skills, so the potential increases
            player.setPotential(player.getPotential() + 1);
        }
    }

    private void createEvolutionNewsBody(List<Team> teamList, Player player, int differenceSkillAverage, StringBuilder decreaseSkillUserTeamPlayers,
                                         StringBuilder improveSkillUserTeamPlayers, StringBuilder decreaseSkillOtherPlayers, StringBuilder improveSkillOtherPlayers) {
        // Players with no team, or whose team is not in teamList, go to the other-players section.
        Team playerTeam = getPlayerTeam(player, teamList);

        // The template receives the short name, the signed change and the new average, in that
        // order.
        if (differenceSkillAverage >= MIN_IMPROVE_VALUE) {
            //create news info for player for improve
            String formatLine = String.format(allRepositories.getTextDataSource().getNewsBody("IMPROVE"),
                    player.getShortName(), differenceSkillAverage, player.getSkillsAverage());

            if (playerTeam != null && playerTeam.getUserTeam()) {
                improveSkillUserTeamPlayers.append(formatLine + "<br/>");
            } else {
                improveSkillOtherPlayers.append(formatLine + "<br/>");
            }

        } else if (differenceSkillAverage <= MIN_DECLINE_VALUE) {
            //create news info for player for decrease
            String formatLine = String.format(allRepositories.getTextDataSource().getNewsBody("DECREASE"),
                    player.getShortName(), differenceSkillAverage, player.getSkillsAverage());

            if (playerTeam != null && playerTeam.getUserTeam()) {
                decreaseSkillUserTeamPlayers.append(formatLine + "<br/>");
            } else {
                decreaseSkillOtherPlayers.append(formatLine + "<br/>");
            }
        }
    }

    /**
     * The returned value is measured on the recomputed average, so it can differ from the random
     * amount applied. Example for a player of 33: bound 3 + 4 = 7, kept at 7 with an average of
     * 72, halved to 3 at 65, quartered to 1 at 60.
     */
    @Override
    public int midSeasonEvolution(Player player) {
        //rules to evolve (always depending on age):
        //1. If age <= 30: skills could improve, up to the player potential
        //2. If age > 30: player could keep the skills or decrease
        int randomValue = 0;
        // At 30 or younger only growth is possible; from 31 only decline, and its bound grows with
        // each year over 30.
        if (player.getAge() <= 30) {
            int maxRandom = calculateMaxRandomIncrease(player);
            //improve skills
            randomValue += BlankUtils.getRandomValueMin(0, maxRandom, NUM_DICES_INCREASE);
        } else {
            int maxRandom = (player.getAge() - 30);
            maxRandom = recalculateMaxRandomDecrease(player, maxRandom);
            //decrease skills
            randomValue -= BlankUtils.getRandomValueMin(0, maxRandom, NUM_DICES_DECREASE);
        }

        int currentSkillAverage = player.getSkillsAverage();
        // The old average is read before updateSkills so the difference reflects this evolution
        // alone.
        updateSkills(player, randomValue);
        calculatePlayerAveragesService.calculateSkillsAverageWithHistoryAndPotential(player);
        return player.getSkillsAverage() - currentSkillAverage;
    }

    /**
     * Same flow as midSeasonEvolution, but the decline bound for players over 30 comes from
     * potential instead of age. Example: potential 75 gives (99 - 75) / 3 = 8, plus 4 = 12, so 12
     * with average 72, 6 at 65 and 3 at 60; a lower potential allows a bigger fall.
     */
    @Override
    public int endSeasonEvolution(Player player) {
        //rules to evolve:
        //1. If age <= 30: skills could improve, up to the player potential
        //2. If age > 30: player could keep the skills or decrease
        int randomValue = 0;
        if (player.getAge() <= 30) {
            int maxRandom = calculateMaxRandomIncrease(player);
            //improve skills
            randomValue += BlankUtils.getRandomValueMin(0, maxRandom, NUM_DICES_INCREASE);
        } else {
            int maxRandom = (99 - player.getPotential()) / 3;
            maxRandom = recalculateMaxRandomDecrease(player, maxRandom);
            //decrease skills
            randomValue -= BlankUtils.getRandomValueMin(0, maxRandom, NUM_DICES_DECREASE);
        }

        int currentSkillAverage = player.getSkillsAverage();
        updateSkills(player, randomValue);
        calculatePlayerAveragesService.calculateSkillsAverageWithHistoryAndPotential(player);
        return player.getSkillsAverage() - currentSkillAverage;
    }

    /**
     * Half the gap to potential plus one, with integer division: potential 80 and average 70 give
     * 11 / 2 + 1 = 6. Once the average is three or more above potential the bound drops to zero or
     * below.
     */
    private int calculateMaxRandomIncrease(Player player) {
        int maxRandom = (player.getPotential() + 1 - player.getSkillsAverage());
        return ((maxRandom / 2) + 1);
    }

    /**
     * Adds 4 to the base, then divides by 4 below an average of 63 and by 2 below 70; from 70 up
     * the bound is unchanged.
     */
    private int recalculateMaxRandomDecrease(Player player, int maxRandom) {
        int maxRandomResult;
        maxRandomResult = maxRandom + 4;
        if (player.getSkillsAverage() < 63) {
            maxRandomResult = maxRandomResult / 4;
        } else if (player.getSkillsAverage() < 70) {
            maxRandomResult = maxRandomResult / 2;
        }
        return maxRandomResult;
    }

    /**
     * A positive value calls increaseSkills that many times, each call adding up to eight points
     * in total; a negative value subtracts its size from every one of the eight skills. Either way
     * each skill is clamped to 40 to 99.
     */
    private void updateSkills(Player player, int value) {
        if (value == 0) {
            return;
        }
        if (value > 0) {
            //increase of skills
            for (int i = 0; i < value; i++) {
                increaseSkills(player);
            }
        } else {
            //decrease of skills
            player.getSkillsAttack().setSkill1(getValidateSkillValue(player.getSkillsAttack().getSkill1() + value));
            player.getSkillsAttack().setSkill2(getValidateSkillValue(player.getSkillsAttack().getSkill2() + value));
            player.getSkillsAttack().setSkill3(getValidateSkillValue(player.getSkillsAttack().getSkill3() + value));
            player.getSkillsAttack().setSkill4(getValidateSkillValue(player.getSkillsAttack().getSkill4() + value));
            player.getSkillsDefense().setSkill1(getValidateSkillValue(player.getSkillsDefense().getSkill1() + value));
            player.getSkillsDefense().setSkill2(getValidateSkillValue(player.getSkillsDefense().getSkill2() + value));
            player.getSkillsDefense().setSkill3(getValidateSkillValue(player.getSkillsDefense().getSkill3() + value));
            player.getSkillsDefense().setSkill4(getValidateSkillValue(player.getSkillsDefense().getSkill4() + value));
        }
    }

    /**
     * A position missing from the roulette gives a null list and a NullPointerException when a
     * code is drawn.
     */
    private void increaseSkills(Player player) {
        //increase skills randomly using the roulette of the player position
        List<Integer> configSkillList = getRoulette().get(player.getPositionFirst());

        // When the draw is below 30, the loop body returns on its first pass, so at most one point
        // goes to one of the first three attack skills and the roulette is skipped.
        if (BlankUtils.getRandomValue(0, 100) < 30) {
            //in about 30% of the cases only one of the first three attack skills improves
            for (int i = 0; i < 8; i++) {
                int skillToImprove = BlankUtils.getRandomValue(1, 3);
                if (skillToImprove == 1) {
                    player.getSkillsAttack().setSkill1(getValidateSkillValue(player.getSkillsAttack().getSkill1() + 1));
                    return;
                }
                if (skillToImprove == 2) {
                    player.getSkillsAttack().setSkill2(getValidateSkillValue(player.getSkillsAttack().getSkill2() + 1));
                    return;
                }
                if (skillToImprove == 3) {
                    player.getSkillsAttack().setSkill3(getValidateSkillValue(player.getSkillsAttack().getSkill3() + 1));
                }
                return;
            }
        }

        // Eight independent roulette draws, each adding one point to the drawn skill, so the same
        // skill can gain several points in a call; points that would pass 99 are lost to clamping.
        for (int i = 0; i < 8; i++) {
            int random = BlankUtils.getRandomValue(0, configSkillList.size() - 1);
            int skillToImprove = configSkillList.get(random);
            if (skillToImprove == 1) {
                player.getSkillsAttack().setSkill1(getValidateSkillValue(player.getSkillsAttack().getSkill1() + 1));
            } else if (skillToImprove == 2) {
                player.getSkillsAttack().setSkill2(getValidateSkillValue(player.getSkillsAttack().getSkill2() + 1));
            } else if (skillToImprove == 3) {
                player.getSkillsAttack().setSkill3(getValidateSkillValue(player.getSkillsAttack().getSkill3() + 1));
            } else if (skillToImprove == 4) {
                player.getSkillsAttack().setSkill4(getValidateSkillValue(player.getSkillsAttack().getSkill4() + 1));
            } else if (skillToImprove == 5) {
                player.getSkillsDefense().setSkill1(getValidateSkillValue(player.getSkillsDefense().getSkill1() + 1));
            } else if (skillToImprove == 6) {
                player.getSkillsDefense().setSkill2(getValidateSkillValue(player.getSkillsDefense().getSkill2() + 1));
            } else if (skillToImprove == 7) {
                player.getSkillsDefense().setSkill3(getValidateSkillValue(player.getSkillsDefense().getSkill3() + 1));
            } else if (skillToImprove == 8) {
                player.getSkillsDefense().setSkill4(getValidateSkillValue(player.getSkillsDefense().getSkill4() + 1));
            }
        }
    }

    /**
     * Keeps every skill within 40 to 99, for example 37 becomes 40 and 102 becomes 99.
     */
    private int getValidateSkillValue(int value) {
        if (value < 40) {
            value = 40;
        } else if (value > 99) {
            value = 99;
        }
        return value;
    }

    /**
     * Matches by the int value of the ids, since comparing the Integer objects with == would
     * compare references.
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
     * Returns 0 when the player has no statistics row. The list is requested with null filters,
     * sorted by PER descending; only the first row with the same player id is used, so the sort
     * order does not change the result.
     */
    private int getNumOfMatchesByPlayer(Player player) {
        int numOfMatches = 0;

        if (statisticResultsList == null || statisticResultsList.isEmpty()) {
            statisticResultsList = getAllStatisticResultsService.getFromLeaguePlayers(null, null,
                    GetAllStatisticResultsService.ORDER_BY_PER, GetAllStatisticResultsService.ORDER_TYPE_DESC);
        }

        for (StatisticResults statisticResults : statisticResultsList) {
            if (player.getId().intValue() == statisticResults.getPlayer().getId().intValue()) {
                numOfMatches = Integer.valueOf(statisticResults.getMatches());
                break;
            }
        }

        return numOfMatches;
    }
}

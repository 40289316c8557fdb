/*
 * Simulates a football match as a fixed run of possessions, each decided by random skill duels
 * drawn through the roulette service, and returns the news the match produced. playMatch resets
 * both scores, calls roulette.init, then loops PASSES_BASE times over playPossession, swapping
 * attacking and defending teams whenever the previous possession returns true. playPossession
 * updates the Match score and each Player's per-match statistics, energy, injury and expelled
 * days, and appends injury or expulsion news to the shared newsList field. After the loop,
 * finishMatch splits each final score into two parts and createNews adds result and good-game
 * news.
 */
package com.welrimex.btmanager.gameDomain.oldService.match.football;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.match.PlayMatchService;
import com.welrimex.btmanager.gameDomain.oldService.match.RouletteService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMatchNewsService;
import com.welrimex.btmanager.gameDomain.oldService.player.EvolutionPlayerService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs a RouletteServiceFootballImpl as its roulette, because goal attempts cast to that class to
 * pick the goalkeeper; any other RouletteService fails with a ClassCastException on the first
 * attempt at goal.
 */
public class PlayMatchServiceFootballImpl implements PlayMatchService {

    private final AllRepositories allRepositories;
    private final RouletteService roulette;
    private final CreateMatchNewsService createMatchNewsService;
    private final EvolutionPlayerService evolutionPlayerService;

    /**
     * News for the match being played; playMatch replaces it with a new list at the start and the
     * injury and expulsion helpers append to it during the loop, so it holds only the current
     * call's news.
     */
    private List<News> newsList;

    /**
     * Number of possessions in every match; also the denominator when scaling minutes played for a
     * sent-off player.
     */
    private static final int PASSES_BASE = 200;
    private static final int MOD_SHORT_PASS = 20;
    private static final int MOD_NORMAL_PASS = 10;
    private static final int MOD_LONG_PASS = 0;
    /**
     * Subtracted from the lineup percentages, so being negative these add 35 or 50 points before
     * the multiplier of 5 is applied.
     */
    private static final int MOD_LINEUP_PASS_SHORT = -35;
    private static final int MOD_LINEUP_PASS_LARGE = -50;
    /**
     * Points per goal conceded added to the defender's side of both normal-shot duels.
     */
    private static final int MULTIPLIER_GOALS_ALLOWED = 5;
    private static final int MOD_LINEUP_MULTIPLIER = 5;
    private static final int MOD_HEAD_SHOT = -15;
    private static final int MOD_PENALTY = 15;
    /**
     * Margins by which the fouled attacker's roll must beat the fouler's roll to give a yellow
     * card (over 50) or a red card (over 70).
     */
    private static final int MOD_YELLOW_CARD = 50;
    private static final int MOD_RED_CARD = 70;
    /**
     * Percent thresholds for actionAttempt: a draw at or below the value passes, e.g. a short pass
     * becomes a key pass when the draw is 10 or less.
     */
    private static final int ATTEMPT_KEY_PASS_SHORT = 10;
    private static final int ATTEMPT_KEY_PASS_NORMAL = 12;
    private static final int ATTEMPT_KEY_PASS_LONG = 14;
    private static final int ATTEMPT_INDIRECT_FOUL = 10;
    private static final int ATTEMPT_DIRECT_FOUL = 5;
    private static final int ATTEMPT_PENALTY = 5;
    private static final int ATTEMPT_ENERGY = 50;
    private static final int ATTEMPT_DAMAGE = 3;
    /**
     * Scale the player's skill in accomplishedAction for the energy and injury checks.
     */
    private static final float MODIFIER_ENERGY = 0.9f;
    private static final float MODIFIER_DAMAGE = 0.7f;
    /**
     * Cap shared by injuries and expulsions: a new one is allowed only while fewer than two league
     * players of the team already have nonzero days of that kind.
     */
    private static final int MAX_NUM_EXPELLED_OR_INJURY_PLAYERS = 2;

    /**
     * All four collaborators are injected and kept for the instance's life; roulette drives every
     * player pick and skill roll.
     */
    public PlayMatchServiceFootballImpl(AllRepositories allRepositories,
                                        RouletteService roulette,
                                        CreateMatchNewsService createMatchNewsService,
                                        EvolutionPlayerService evolutionPlayerService) {
        this.allRepositories = allRepositories;
        this.roulette = roulette;
        this.createMatchNewsService = createMatchNewsService;
        this.evolutionPlayerService = evolutionPlayerService;
    }

    @Override
    public List<News> playMatch(Game game, Match match) {
        newsList = new ArrayList<>();
        // Initializes the roulette with this match before any player is picked from it.
        roulette.init(match);

        // Scores start at zero because addGoalToTeam increments them and the normal-shot duels
        // read them for the defending bonus.
        match.setResultFinalLocal(0);
        match.setResultFinalVisitor(0);

        // The local team holds the ball on the first possession.
        Team teamAttack = match.getTeamLocal();
        Team teamDefense = match.getTeamVisitor();

        int allPasses = PASSES_BASE;
        boolean changePassTeam = false;
        // Each iteration is one possession; when the previous possession returned true the teams
        // swap first, otherwise the same team attacks again.
        for (int pass = 0; pass < allPasses; pass++) {
            if (changePassTeam) {
                Team teamAux = teamAttack;
                teamAttack = teamDefense;
                teamDefense = teamAux;
            }

            changePassTeam = playPossession(match, teamAttack, teamDefense, pass, allPasses);
        }

        // The parts are derived from the totals, so they can only be set after all possessions.
        finishMatch(match);
        createNews(game, match);
        return newsList;
    }

    private void createNews(Game game, Match match) {
        // Looks up the game day for the game's current day to read its type.
        GameDay currentGameDay = allRepositories.getRepositoryGameDay().getByDay(game.getCurrentDay());

        // Result news is made only when the match has a local user team or the day type is
        // ALL_STARS; good-game news is added in every case, whatever that list holds.
        if (match.getUserTeamLocal() != null
                || "ALL_STARS".equals(currentGameDay.getType())) {

            newsList.add(
                    createMatchNewsService.createResultNews(match));
        }

        newsList.addAll(
                createMatchNewsService.createGoodGameNews(match));
    }


    /**
     * Each side gets its own random share from getParts; part 1 is that percentage of the final
     * score, rounded down by integer division, and part 2 is the remainder. Example: 3 goals with
     * 60 gives part 1 = 180 / 100 = 1 and part 2 = 3 - 1 = 2.
     */
    private void finishMatch(Match match) {
        List<Integer> localQuarters = PlayMatchServiceFootballImpl.getParts();
        match.setResultPart1Local((localQuarters.get(0) * match.getResultFinalLocal()) / 100);
        // Reads back the part 1 value just stored, so the two parts always add up to the final
        // score.
        match.setResultPart2Local(match.getResultFinalLocal() - getPartialResultLocalWithoutExtraTime(match));

        List<Integer> visitorQuarters = PlayMatchServiceFootballImpl.getParts();
        match.setResultPart1Visitor((visitorQuarters.get(0) * match.getResultFinalVisitor()) / 100);
        match
                .setResultPart2Visitor(
                        match.getResultFinalVisitor() - getPartialResultVisitorWithoutExtraTimeResultVisitor(match));
    }

    /**
     * Returns only part 1; nothing else is subtracted from the final score.
     */
    private int getPartialResultLocalWithoutExtraTime(Match match) {
        return match.getResultPart1Local();
    }

    private int getPartialResultVisitorWithoutExtraTimeResultVisitor(Match match) {
        return match.getResultPart1Visitor();
    }

    /**
     * Plays one possession and returns true when the ball should go to the other team next. The
     * order is fixed: energy drain, possible injury, pass type, pass duel, then either a foul with
     * a possible card or a steal check and, after a key pass, one attempt at goal. A possession
     * without a key pass, or ending in a normal shot, returns false so the same team attacks
     * again.
     */
    private boolean playPossession(Match match, Team teamAttack, Team teamDefense, int pass, int allPasses) {
        Player player;
        Player opponent;

        // Lineup percentages become pass-type weights: each is offset by the negative constant and
        // multiplied by 5, e.g. an interior percent of 10 gives (10 + 35) * 5 = 225. The same
        // weights later choose between slot 0 and slot 4 duels.
        int percentPassShort = teamAttack.getLineup().getShotInteriorPercent() - MOD_LINEUP_PASS_SHORT;
        int percentPassLong = teamAttack.getLineup().getShotTriplePercent() - MOD_LINEUP_PASS_LARGE;
        percentPassShort = percentPassShort * MOD_LINEUP_MULTIPLIER;
        percentPassLong = percentPassLong * MOD_LINEUP_MULTIPLIER;
        boolean goal;
        boolean shoot;
        boolean keyPass = false;
        Player assistance = null;

        // With a draw of 50 or less a random defending player loses one energy point, and a second
        // one when a roll against 0.9 times their defense skill1 fails.
        if (actionAttempt(ATTEMPT_ENERGY)) {
            player = roulette.getPlayer(7, teamDefense);
            decreaseEnergy(player);
            if (!accomplishedAction(player.getSkillsDefense().getSkill1(), MODIFIER_ENERGY))
                decreaseEnergy(player);
        }
        // Both damage draws must pass (each 3 or less) and the attacking team must be under the
        // injury cap before anyone can be hurt.
        if (actionAttempt(ATTEMPT_DAMAGE) && actionAttempt(ATTEMPT_DAMAGE) && couldHasMoreInjuryPlayers(teamAttack)) {
            player = roulette.getPlayer(7, teamAttack);
            // Resistance is the mean of defense skill1 and energy, e.g. skill 80 and energy 60
            // give 70, checked at 0.7 times, so draws up to 49 avoid injury.
            int damagedValue = (player.getSkillsDefense().getSkill1() + player.getEnergy()) / 2;
            if (!accomplishedAction(damagedValue, MODIFIER_DAMAGE)) {
                // The same draw passed to injuryEvolution also picks the length band: up to
                // DAMAGE_TYPE_MIN gives 2 to 10 days, up to DAMAGE_TYPE_MED 10 to 50, anything
                // higher 50 to 180.
                int damageType = BlankUtils.getRandomValue(0, 100);
                evolutionPlayerService.injuryEvolution(player, damageType);
                if (damageType <= DAMAGE_TYPE_MIN)
                    player.setInjuryDays(BlankUtils.getRandomValue(2, 10));
                else if (damageType <= DAMAGE_TYPE_MED)
                    player.setInjuryDays(BlankUtils.getRandomValue(10, 50));
                else
                    player.setInjuryDays(BlankUtils.getRandomValue(50, 180));
                // Injury news is added only for a player of a user team when the match has a local
                // user team.
                if (match.getUserTeamLocal() != null && player.getTeam().getUserTeam()) {
                    newsList.add(
                            createMatchNewsService.createInjuryNews(match, player));
                }
            }
        }

        int modPassValue;
        int attemptKeyPass;
        // Short is tried first, then long, and normal is the fallback; short passes add 20 to the
        // passer's roll, and long passes give the highest key-pass threshold (14 against 12 or
        // 10).
        if (actionAttempt(percentPassShort)) {
            modPassValue = MOD_SHORT_PASS;
            attemptKeyPass = ATTEMPT_KEY_PASS_SHORT;
        } else if (actionAttempt(percentPassLong)) {
            modPassValue = MOD_LONG_PASS;
            attemptKeyPass = ATTEMPT_KEY_PASS_LONG;
        } else {
            modPassValue = MOD_NORMAL_PASS;
            attemptKeyPass = ATTEMPT_KEY_PASS_NORMAL;
        }

        // Pass duel: passer from slot 3 plus the pass modifier against a slot 6 defender; the pass
        // is counted as attempted whatever the outcome.
        player = roulette.getPlayer(3, teamAttack);
        int skillValueWithRandom = roulette.getSkillValueWithRandom(player, 3) + modPassValue;
        addAllPass(player);
        opponent = roulette.getPlayer(6, teamDefense);
        // Losing the pass duel ends the possession in a foul; ties go to the passer.
        if (skillValueWithRandom < roulette.getSkillValueWithRandom(opponent, 6)) {
            // CONTENT FOUL
            int playerValueWithRandom;
            int opponentValueWithRandom;
            // A draw over the summed weights picks the slot 0 duel with a chance that grows with
            // the short weight, otherwise the slot 4 duel.
            if (BlankUtils.getRandomValue(0, (percentPassShort + percentPassLong)) <= percentPassShort) {
                player = roulette.getPlayer(0, teamAttack);
                opponent = roulette.getPlayer(0, teamDefense);
                playerValueWithRandom = roulette.getSkillValueWithRandom(player, 0);
                opponentValueWithRandom = roulette.getSkillValueWithRandom(opponent, 0);
            } else {
                player = roulette.getPlayer(4, teamAttack);
                opponent = roulette.getPlayer(4, teamDefense);
                playerValueWithRandom = roulette.getSkillValueWithRandom(player, 4);
                opponentValueWithRandom = roulette.getSkillValueWithRandom(opponent, 4);
            }
            // A red card needs a margin above 70 and a yellow above 50; if the defending team is
            // at the expulsion cap, both checks fail and it is a plain foul.
            if (playerValueWithRandom > (opponentValueWithRandom + MOD_RED_CARD)
                    && couldHasMoreExpelledPlayers(teamDefense)) {
                addRedCard(match, opponent, pass, allPasses);
            } else if (playerValueWithRandom > (opponentValueWithRandom + MOD_YELLOW_CARD)
                    && couldHasMoreExpelledPlayers(teamDefense)) {
                addYellowCard(match, opponent, pass, allPasses);
            } else {
                addFoulMade(opponent);
            }
            // The ball changes hands only if the fouled attacker's roll was below the fouler's.
            return playerValueWithRandom < opponentValueWithRandom;

        } else {
            // PASS OK
            addOkPass(player);
            // The key-pass threshold was set with the pass type; the slot 6 defender picked next
            // is also the one a normal shot is measured against.
            keyPass = actionAttempt(attemptKeyPass);
            opponent = roulette.getPlayer(6, teamDefense);

            // STEAL BALL
            if (BlankUtils.getRandomValue(0, (percentPassShort + percentPassLong)) <= percentPassShort) {
                if (keyPass) {
                    assistance = player;
                    player = roulette.getPlayer(1, teamAttack);
                } else {
                    player = roulette.getPlayer(2, teamAttack);
                }
                // Unlike the pass duel, the steal check uses getSkillValue with no random part;
                // the defender wins only when strictly higher.
                skillValueWithRandom = roulette.getSkillValue(player, 2) + modPassValue;
                if (skillValueWithRandom < roulette.getSkillValue(opponent, 6)) {
                    addOkSteal(opponent);
                    return true;
                }
            } else {
                if (keyPass) {
                    assistance = player;
                    player = roulette.getPlayer(1, teamAttack);
                } else {
                    player = roulette.getPlayer(0, teamAttack);
                }
                skillValueWithRandom = roulette.getSkillValue(player, 0) + modPassValue;
                if (skillValueWithRandom < roulette.getSkillValue(opponent, 6)) {
                    addOkSteal(opponent);
                    return true;
                }
            }

            // SHOOT BALL
            if (keyPass) {
                // PENALTY
                if (actionAttempt(ATTEMPT_PENALTY)) {
                    // A key pass leads to exactly one attempt, tried in order: penalty on a draw
                    // of 5 or less, then direct free kick, header, else a normal shot. Penalty:
                    // the slot 2 taker's roll plus 15 must beat the mean of the goalkeeper's slot
                    // 5 and slot 0 rolls.
                    player = roulette.getPlayer(2, teamAttack);
                    addAllPenalty(player);

                    Player goalkeeper = ((RouletteServiceFootballImpl) roulette).getGoalkeeper(5, teamDefense);
                    if ((roulette.getSkillValueWithRandom(player, 2) + MOD_PENALTY) > ((roulette
                            .getSkillValueWithRandom(goalkeeper, 5) + roulette.getSkillValueWithRandom(goalkeeper,
                            0)) / 2)) {
                        goal = true;
                    } else {
                        goal = false;
                    }

                    // A scored penalty counts as goal allowed for the goalkeeper and a penalty
                    // scored for the taker; a miss counts as a block.
                    if (goal) {
                        addOkGoalAllowed(goalkeeper);
                        addOkPenalty(player);
                        addGoalToTeam(match, teamAttack);
                    } else {
                        addOkShotBlock(goalkeeper);
                    }
                } else if (actionAttempt(ATTEMPT_DIRECT_FOUL)) {
                    // DIRECT FREE KICK
                    player = roulette.getPlayer(2, teamAttack);
                    // Free kick: the taker must first beat a slot 4 defender, then the mean of the
                    // goalkeeper's slot 5 and slot 2 rolls; losing the first duel records nothing
                    // more.
                    addAllShotFoul(player);
                    opponent = roulette.getPlayer(4, teamDefense);
                    if (roulette.getSkillValueWithRandom(player, 2) > roulette.getSkillValueWithRandom(opponent, 4)) {
                        shoot = true;
                    } else {
                        shoot = false;
                    }
                    if (shoot) {
                        Player goalkeeper = ((RouletteServiceFootballImpl) roulette).getGoalkeeper(5, teamDefense);
                        if (roulette.getSkillValueWithRandom(player, 2) > ((roulette
                                .getSkillValueWithRandom(goalkeeper, 5) + roulette.getSkillValueWithRandom(goalkeeper,
                                2)) / 2)) {
                            goal = true;
                        } else {
                            goal = false;
                        }
                        if (goal) {
                            addOkGoalAllowed(goalkeeper);
                            addOkGoalFoul(player);
                            addGoalToTeam(match, teamAttack);
                        } else {
                            addOkShotBlock(goalkeeper);
                        }
                    }

                } else if (actionAttempt(ATTEMPT_INDIRECT_FOUL)) {
                    // HEAD SHOOT
                    player = roulette.getPlayer(4, teamAttack);
                    // Header: slot 4 players duel first, then the header roll minus 15 must beat
                    // the mean of the goalkeeper's slot 5 and slot 4 rolls.
                    opponent = roulette.getPlayer(4, teamDefense);
                    if (roulette.getSkillValueWithRandom(player, 4) > roulette.getSkillValueWithRandom(opponent, 4)) {
                        shoot = true;
                    } else {
                        shoot = false;
                    }
                    if (shoot) {
                        Player goalkeeper = ((RouletteServiceFootballImpl) roulette).getGoalkeeper(5, teamDefense);
                        if ((roulette.getSkillValueWithRandom(player, 4) + MOD_HEAD_SHOT) > ((roulette
                                .getSkillValueWithRandom(goalkeeper, 5) + roulette.getSkillValueWithRandom(goalkeeper,
                                4)) / 2)) {
                            goal = true;
                        } else {
                            goal = false;
                        }
                        if (goal) {
                            addOkGoalAllowed(goalkeeper);
                            addOkGoal(player);
                            addGoalToTeam(match, teamAttack);
                        } else {
                            addOkShotBlock(goalkeeper);
                        }
                    }

                } else {
                    // NORMAL SHOOT
                    addAllShot(player);
                    // Normal shot by the key-pass receiver: it must beat the slot 6 defender's
                    // slot 5 roll plus 5 per goal the defending team has conceded, then the
                    // goalkeeper's slot 5 roll plus the same bonus; e.g. 2 conceded adds 10 to
                    // both.
                    if (roulette.getSkillValueWithRandom(player,
                            1) > (roulette.getSkillValueWithRandom(opponent, 5) + teamDefenseBonusByGoalsAllowed(match,
                            teamDefense))) {
                        shoot = true;
                    } else {
                        shoot = false;
                    }
                    if (shoot) {
                        Player goalkeeper = ((RouletteServiceFootballImpl) roulette).getGoalkeeper(5, teamDefense);
                        if (roulette.getSkillValueWithRandom(player, 1) > (roulette
                                .getSkillValueWithRandom(goalkeeper, 5) + teamDefenseBonusByGoalsAllowed(match,
                                teamDefense))) {
                            goal = true;
                        } else {
                            goal = false;
                        }
                        // Only a normal-shot goal credits an assist, and here assistance is the
                        // key passer.
                        if (goal) {
                            addOkAssistance(assistance);
                            addOkGoalAllowed(goalkeeper);
                            addOkGoal(player);
                            addGoalToTeam(match, teamAttack);
                        } else {
                            addOkShotBlock(goalkeeper);
                        }
                    }
                    // After a normal shot the attacking team keeps the ball, whether it scored or
                    // not.
                    return false;
                }
                // Every set-piece attempt, scored or not, hands the ball to the other team.
                return true;
            } else {
                // A pass without a key pass that survives the steal check keeps the ball with the
                // attackers.
                return false;
            }
        }
    }

    /**
     * Goals the given team has conceded, times 5: the visitor's score if it is the local team,
     * otherwise the local score; teams are matched by id value.
     */
    private int teamDefenseBonusByGoalsAllowed(Match match, Team team) {
        int value;
        if (team.getId().intValue() == match.getTeamLocal().getId().intValue())
            value = match.getResultFinalVisitor() * MULTIPLIER_GOALS_ALLOWED;
        else
            value = match.getResultFinalLocal() * MULTIPLIER_GOALS_ALLOWED;
        return value;
    }

    /**
     * Energy can drop by at most two per possession and has no floor here.
     */
    private void decreaseEnergy(Player player) {
        player.setEnergy(player.getEnergy() - 1);
    }

    /**
     * Each counter helper adds one to a single field of the player's per-match result under
     * getAuxSimulation(); only addOkAssistance and addFoulMade skip a null player.
     */
    private void addAllShot(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatisticAll1(player.getAuxSimulation().getMatchResult().getStatisticAll1() + 1);
    }

    private void addAllShotFoul(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatisticAll2(player.getAuxSimulation().getMatchResult().getStatisticAll2() + 1);
    }

    private void addAllPenalty(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatisticAll3(player.getAuxSimulation().getMatchResult().getStatisticAll3() + 1);
    }

    private void addOkShotBlock(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatisticAll4(player.getAuxSimulation().getMatchResult().getStatisticAll4() + 1);
    }

    private void addAllPass(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatisticAll5(player.getAuxSimulation().getMatchResult().getStatisticAll5() + 1);
    }

    private void addOkGoal(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatisticOk1(player.getAuxSimulation().getMatchResult().getStatisticOk1() + 1);
    }

    private void addOkGoalFoul(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatisticOk2(player.getAuxSimulation().getMatchResult().getStatisticOk2() + 1);
    }

    private void addOkPenalty(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatisticOk3(player.getAuxSimulation().getMatchResult().getStatisticOk3() + 1);
    }

    private void addOkGoalAllowed(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatisticOk4(player.getAuxSimulation().getMatchResult().getStatisticOk4() + 1);
    }

    private void addOkPass(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatisticOk5(player.getAuxSimulation().getMatchResult().getStatisticOk5() + 1);
    }

    private void addOkSteal(Player player) {
        player.getAuxSimulation().getMatchResult()
                .setStatistic6(player.getAuxSimulation().getMatchResult().getStatistic6() + 1);
    }

    /**
     * Skips a null player, as when no key pass set an assistant.
     */
    private void addOkAssistance(Player player) {
        if (player != null) {
            player.getAuxSimulation().getMatchResult()
                    .setStatistic7(player.getAuxSimulation().getMatchResult().getStatistic7() + 1);
        }
    }

    private void addFoulMade(Player player) {
        if (player != null) {
            player.getAuxSimulation().getMatchResult()
                    .setFoulsMade(player.getAuxSimulation().getMatchResult().getFoulsMade() + 1);
        }
    }

    /**
     * Only the second yellow of the match gives two expelled days, scales minutes played and may
     * add expelled news; a later yellow does nothing extra because the check is an exact 2.
     */
    private void addYellowCard(Match match, Player player, int pass, int allPasses) {
        player.getAuxSimulation().getMatchResult()
                .setStatistic8(player.getAuxSimulation().getMatchResult().getStatistic8() + 1);
        if (player.getAuxSimulation().getMatchResult().getStatistic8() == 2) {
            player.setExpelledDays(2);
            updateMinutesPlayed(player, pass, allPasses);
            if (match.getUserTeamLocal() != null && player.getTeam().getUserTeam()) {
                newsList.add(
                        createMatchNewsService.createExpelledNews(match, player));
            }
        }
    }

    /**
     * A red card always expels for two days, whatever yellows came before.
     */
    private void addRedCard(Match match, Player player, int pass, int allPasses) {
        player.getAuxSimulation().getMatchResult()
                .setStatistic9(player.getAuxSimulation().getMatchResult().getStatistic9() + 1);
        player.setExpelledDays(2);
        updateMinutesPlayed(player, pass, allPasses);
        if (match.getUserTeamLocal() != null && player.getTeam().getUserTeam()) {

            newsList.add(
                    createMatchNewsService.createExpelledNews(match, player));
        }
    }

    /**
     * Scales the minutes already recorded by the share of possessions played, rounded down: 90
     * minutes sent off at possession 100 of 200 becomes 45.
     */
    private void updateMinutesPlayed(Player player, int pass, int allPasses) {
        player.getAuxSimulation().getMatchResult()
                .setMinutesPlayed((player.getAuxSimulation().getMatchResult().getMinutesPlayed() * pass) / allPasses);
    }

    /**
     * Credits the goal by comparing ids with the local team, so any other team counts as visitor.
     */
    private void addGoalToTeam(Match match, Team team) {
        if (team.getId().intValue() == match.getTeamLocal().getId().intValue()) {
            match.setResultFinalLocal(match.getResultFinalLocal() + 1);
        } else {
            match.setResultFinalVisitor(match.getResultFinalVisitor() + 1);
        }
    }

    /**
     * Succeeds when a draw from getRandomValue(0, 100) is at or below attempt, so the lineup-based
     * pass weights above 100, such as 225, pass on every draw up to 100.
     */
    private boolean actionAttempt(int attempt) {
        int random = BlankUtils.getRandomValue(0, 100);
        return random <= attempt;
    }

    /**
     * A draw of 0 always succeeds and 100 always fails; otherwise success needs the draw at or
     * below skill times modifier, e.g. skill 80 at 0.9 succeeds on draws up to 72.
     */
    private boolean accomplishedAction(int skillValue, float modifier) {
        boolean accomplished = false;
        int random = BlankUtils.getRandomValue(0, 100);
        if (random == 0)
            accomplished = Boolean.TRUE;
        else if (random == 100)
            accomplished = Boolean.FALSE;
        else if (random <= (skillValue * modifier))
            accomplished = true;

        return accomplished;
    }

    /**
     * Counts every league player of the team with nonzero injury days, including ones hurt before
     * this match, and allows more while that count is under two.
     */
    private boolean couldHasMoreInjuryPlayers(Team team) {
        int numOfPlayers = 0;
        for (Player player : team.getLeaguePlayers()) {
            if (player.getInjuryDays() != 0)
                numOfPlayers++;
        }
        return MAX_NUM_EXPELLED_OR_INJURY_PLAYERS > numOfPlayers;
    }

    /**
     * Same count for expelled days, checked before any card is given.
     */
    private boolean couldHasMoreExpelledPlayers(Team team) {
        int numOfPlayers = 0;
        for (Player player : team.getLeaguePlayers()) {
            if (player.getExpelledDays() != 0)
                numOfPlayers++;
        }
        return MAX_NUM_EXPELLED_OR_INJURY_PLAYERS > numOfPlayers;
    }


    /**
     * Picks the part-1 share for finishMatch: draws 1 to 4 and maps it to 20, 40, 60 or 80 percent
     * in a one-element list.
     */
    private static List<Integer> getParts() {
        int random = BlankUtils.getRandomValue(1, 4);
        List<Integer> list = new ArrayList<>();
        if (random == 1) {
            list.add(20);
        } else if (random == 2) {
            list.add(40);
        } else if (random == 3) {
            list.add(60);
        } else if (random == 4) {
            list.add(80);
        }
        return list;
    }

}

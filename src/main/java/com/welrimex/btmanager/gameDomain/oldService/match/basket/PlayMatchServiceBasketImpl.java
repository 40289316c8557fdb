/*
 * Simulates one basketball match possession by possession, changing the Match score and each
 * involved player's in-match statistics, energy and injury days, then returns the news items it
 * produced. playMatch alternates attacking sides over a fixed number of possessions and adds extra
 * possessions while the score is tied. playPossession walks through energy loss, injury, steal,
 * turnover, foul, assist, shot, block and free throws, and may chain into playRebound, which can
 * start a further possession for the same or the other side. finishMatch then splits each final
 * score into quarters and overtime, and createNews gathers result news. The newsList field is
 * shared by these steps and is rebuilt on every playMatch call.
 */
package com.welrimex.btmanager.gameDomain.oldService.match.basket;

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

public class PlayMatchServiceBasketImpl implements PlayMatchService {

    /**
     * Lead that counts as comfortable in winningVeryMuch: the side must lead by more than this (6
     * or more points) to give up the extra possession after winning a rebound.
     */
    private static final int WINNING_VERY_MUCH = 5;

    /**
     * Regulation length is 150 possessions (75 per side), and each tie at the end adds 10 more (5
     * per side).
     */
    private static final int POSSESSIONS_BASE = 150;
    private static final int POSSESSIONS_EXTRA = 10;

    /**
     * Each ATTEMPT_ value is a percentage chance checked by actionAttempt (roll at or below it),
     * and each MODIFIER_ value scales a skill in accomplishedAction; e.g. ATTEMPT_ENERGY 40 gives
     * a defender an energy drain on about 40% of possessions.
     */
    private static final int ATTEMPT_ENERGY = 40;
    private static final float MODIFIER_ENERGY = 0.95f;

    /**
     * Damage is rolled twice with this value and both rolls must pass, so an injury check happens
     * on roughly 3% of 3% of possessions.
     */
    private static final int ATTEMPT_DAMAGE = 3;
    private static final float MODIFIER_DAMAGE = 0.7f;

    private static final int ATTEMPT_STEAL = 14;
    private static final float MODIFIER_STEAL = 0.5f;

    private static final int ATTEMPT_LOST = 17;
    private static final float MODIFIER_PASS = 0.6f;

    private static final int ATTEMPT_FOUL_WITHOUT_SHOT = 10;

    /**
     * A possession without a successful assist applies MALUS_ASSISTANCE (-10) to the shot value; a
     * successful assist removes it.
     */
    private static final int ATTEMPT_ASSISTANCE = 45;
    private static final int MALUS_ASSISTANCE = -10;
    private static final float MODIFIER_ASSISTANCE = 0.9f;

    private static final float MODIFIER_SHOT_FRE = 0.85f;

    private static final int SHOT_TYPE_INT = 1;
    private static final float MODIFIER_SHOT_INT = 0.65f;
    private static final int ATTEMPT_BLOCK_INT = 11;

    private static final int SHOT_TYPE_EXT_DOUBLE = 2;
    private static final float MODIFIER_SHOT_EXT_DOUBLE = 0.55f;
    private static final int ATTEMPT_BLOCK_EXT = 9;

    private static final int SHOT_TYPE_EXT_TRIPLE = 3;
    private static final float MODIFIER_SHOT_EXT_TRIPLE = 0.47f;

    /**
     * Penalties added to the shot value: -15 when the defender fouls during the shot, -5 when the
     * defender only wins the defense check.
     */
    private static final int FOUL_PENALTY = -15;
    private static final int ATTEMPT_FOUL_WITH_SHOT = 20;
    private static final int DEFENSE_PENALTY = -5;
    private static final float MODIFIER_DEFENSE = 0.5f;

    /**
     * Chance that a missed, non-fouled shot leads to a rebound contest; otherwise the possession
     * just ends.
     */
    private static final int ATTEMPT_REBOUND = 95;

    /**
     * Injuries are only generated while a team has fewer than this many players with nonzero
     * injury days.
     */
    private static final int MAX_NUM_EXPELLED_OR_INJURY_PLAYERS = 2;

    private final AllRepositories allRepositories;
    private final RouletteService roulette;
    private final CreateMatchNewsService createMatchNewsService;
    private final EvolutionPlayerService evolutionPlayerService;

    /**
     * Collects news during a single playMatch call; playPossession adds injury news to it and
     * createNews adds result news before it is returned.
     */
    private List<News> newsList;

    public PlayMatchServiceBasketImpl(AllRepositories allRepositories, RouletteService roulette,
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
        // The roulette is initialised with the match before any player or skill value is drawn
        // from it during the possessions.
        roulette.init(match);

        match.setResultFinalLocal(0);
        match.setResultFinalVisitor(0);

        // allPossessions can grow inside the loop, so the loop bound is re-read on each pass to
        // play the overtime possessions.
        int allPossessions = POSSESSIONS_BASE;
        int finalPointsWithoutExtraTime = 0;
        for (int possession = 0; possession < allPossessions; possession++) {
            Team teamAttack;
            Team teamDefense;
            // Even possessions go to the visitor, so the visitor always attacks first and both
            // sides get the same count in regulation and in each overtime block.
            if (possession % 2 == 0) {
                teamAttack = match.getTeamVisitor();
                teamDefense = match.getTeamLocal();
            } else {
                teamAttack = match.getTeamLocal();
                teamDefense = match.getTeamVisitor();
            }
            playPossession(match, teamAttack, teamDefense);
            // A tie after the last possession extends the match by 10 possessions; e.g. 88-88
            // after possession 149 makes the loop run to 159.
            if (possession == allPossessions - 1
                    && match.getResultFinalLocal().intValue() == match.getResultFinalVisitor().intValue()) {
                allPossessions += POSSESSIONS_EXTRA;
                // Only the first tie score is kept as the regulation total for both teams, so
                // every overtime block is counted as extra time; a 0-0 tie leaves it at 0, so a
                // later tie is recorded instead.
                if (finalPointsWithoutExtraTime == 0) {
                    finalPointsWithoutExtraTime = match.getResultFinalLocal();
                }
            }
        }

        // Quarter splitting needs the final scores, so it runs after all possessions, and news
        // runs last so it sees the finished result.
        finishMatch(match, finalPointsWithoutExtraTime);
        createNews(game, match);
        return newsList;
    }

    private void createNews(Game game, Match match) {
        GameDay currentGameDay = allRepositories.getRepositoryGameDay().getByDay(game.getCurrentDay());
        // Result news is produced only when the match has a user local team or the current game
        // day is an all-stars day; good-game news is always requested.
        if (match.getUserTeamLocal() != null || "ALL_STARS".equals(currentGameDay.getType())) {
            newsList.add(createMatchNewsService.createResultNews(match));
        }
        newsList.addAll(createMatchNewsService.createGoodGameNews(match));
    }

    // *******************************************************************************************************
    // FINISH MATCH
    // *******************************************************************************************************

    private void finishMatch(Match match, int finalPointsWithoutExtraTime) {
        // Quarters scores
        List<Integer> localQuarters = getQuarters();

        // Uses the regulation tie score when the match went to overtime, otherwise the team's
        // final score; both teams share the same value after a tie.
        int finalLocalPointsWithoutExtraTime = getFinalPointsWithoutExtraTime(finalPointsWithoutExtraTime,
                match.getResultFinalLocal());

        // Each of the first three quarters is a percentage of the regulation points with integer
        // division; e.g. 90 points and 24/23/26 give 21, 20 and 23.
        match.setResultPart1Local(localQuarters.get(0) * finalLocalPointsWithoutExtraTime / 100);
        match.setResultPart2Local(localQuarters.get(1) * finalLocalPointsWithoutExtraTime / 100);
        match.setResultPart3Local(localQuarters.get(2) * finalLocalPointsWithoutExtraTime / 100);
        // The fourth quarter takes the remainder so the four quarters add up exactly to regulation
        // points; with the example above 90 - 64 = 26.
        match.setResultPart4Local(finalLocalPointsWithoutExtraTime
                - getPartialResultLocalWithoutExtraTime(match));
        // Part 5 holds everything scored after regulation; e.g. a tie at 88 ending 97 gives 9. It
        // is left unset when there was no overtime.
        if (finalPointsWithoutExtraTime != 0) {
            match.setResultPart5Local(match.getResultFinalLocal() - finalLocalPointsWithoutExtraTime);
        }

        // The visitor draws its own quarter percentages, so the two teams' quarter shapes are
        // independent.
        List<Integer> visitorQuarters = getQuarters();
        int finalVisitorPointsWithoutExtraTime = getFinalPointsWithoutExtraTime(finalPointsWithoutExtraTime,
                match.getResultFinalVisitor());

        match.setResultPart1Visitor(visitorQuarters.get(0) * finalVisitorPointsWithoutExtraTime / 100);
        match.setResultPart2Visitor(visitorQuarters.get(1) * finalVisitorPointsWithoutExtraTime / 100);
        match.setResultPart3Visitor(visitorQuarters.get(2) * finalVisitorPointsWithoutExtraTime / 100);
        match.setResultPart4Visitor(finalVisitorPointsWithoutExtraTime
                - getPartialResultVisitorWithoutExtraTimeResultVisitor(match));
        if (finalPointsWithoutExtraTime != 0) {
            match.setResultPart5Visitor(match.getResultFinalVisitor() - finalVisitorPointsWithoutExtraTime);
        }
    }

    private int getFinalPointsWithoutExtraTime(int finalPointsWithoutExtraTime,
                                               int teamPoints) {
        return finalPointsWithoutExtraTime != 0 ?
                finalPointsWithoutExtraTime :
                teamPoints;
    }

    /**
     * Sum of the first three local quarters, read back after they are set, so the fourth quarter
     * can be derived as a remainder.
     */
    private int getPartialResultLocalWithoutExtraTime(Match match) {
        return match.getResultPart1Local() + match.getResultPart2Local() + match.getResultPart3Local();
    }

    private int getPartialResultVisitorWithoutExtraTimeResultVisitor(Match match) {
        return match.getResultPart1Visitor() + match.getResultPart2Visitor() + match.getResultPart3Visitor();
    }

    // *******************************************************************************************************
    // PLAY TEAM ACTION
    // *******************************************************************************************************

    private void playPossession(Match match, Team teamAttack, Team teamDefense) {
        // shotsFree counts free throws to take at the end; isFoul marks a foul on the shot itself.
        int shotsFree = 0;
        int assistanceModifier = MALUS_ASSISTANCE;
        boolean isFoul = false;

        // A defender loses 1 energy, and a second point when the check on defense skill 1 scaled
        // by 0.95 fails.
        if (actionAttempt(ATTEMPT_ENERGY)) {
            Player defender = roulette.getPlayer(7, teamDefense);
            decreaseEnergy(defender);
            if (!accomplishedAction(defender.getSkillsDefense().getSkill1(), MODIFIER_ENERGY)) {
                decreaseEnergy(defender);
            }
        }

        // An attacker can only get injured while the attacking team has fewer than two players
        // already out; a failed check on the average of defense skill 1 and energy causes the
        // injury.
        if (actionAttempt(ATTEMPT_DAMAGE) && actionAttempt(ATTEMPT_DAMAGE)
                && couldHaveMoreDamagedPlayers(teamAttack)) {
            Player aggressor = roulette.getPlayer(7, teamAttack);
            int damagedValue = (aggressor.getSkillsDefense().getSkill1() + aggressor.getEnergy()) / 2;
            if (!accomplishedAction(damagedValue, MODIFIER_DAMAGE)) {
                // One roll both feeds the player's injury evolution and picks the injury band, so
                // a higher roll means a longer injury.
                int damageType = BlankUtils.getRandomValue(0, 100);

                evolutionPlayerService.injuryEvolution(aggressor, damageType);

                if (damageType <= DAMAGE_TYPE_MIN) // Very minor injury
                {
                    aggressor.setInjuryDays(BlankUtils.getRandomValue(2, 10));
                } else if (damageType <= DAMAGE_TYPE_MED) // Minor injury
                {
                    aggressor.setInjuryDays(BlankUtils.getRandomValue(10, 50));
                } else // Very severe injury
                {
                    aggressor.setInjuryDays(BlankUtils.getRandomValue(50, 180));
                }
                // Injury news is added only when the match has a user local team and the injured
                // player's team is a user team.
                if (match.getUserTeamLocal() != null
                        && aggressor.getTeam().getUserTeam()) {
                    newsList.add(createMatchNewsService.createInjuryNews(match, aggressor));
                }
            }
        }

        // A successful steal credits the defender and ends the possession before any shot or foul.
        if (actionAttempt(ATTEMPT_STEAL)) {
            Player opponent = roulette.getPlayer(6, teamDefense);
            if (accomplishedAction(opponent, 6, MODIFIER_STEAL)) {
                addOkSteal(opponent);
                return;
            }
        }

        // A failed pass on a lost-ball roll counts a pass attempt and ends the possession with no
        // shot.
        if (actionAttempt(ATTEMPT_LOST)) {
            Player player = roulette.getPlayer(3, teamAttack);
            if (!accomplishedAction(player, 3, MODIFIER_PASS)) {
                addAllPass(player);
                return;
            }
        }

        // A foul here only adds to the defender's foul count; the possession goes on to the shot.
        if (actionAttempt(ATTEMPT_FOUL_WITHOUT_SHOT)) {
            Player opponent = roulette.getPlayer(7, teamDefense);
            addFoulMade(opponent);
        }

        // Every assist attempt counts a pass; only a successful one counts a completed pass and
        // removes the -10 assistance malus from the shot.
        if (actionAttempt(ATTEMPT_ASSISTANCE)) {
            Player player = roulette.getPlayer(3, teamAttack);
            addAllPass(player);
            if (accomplishedAction(player, 3, MODIFIER_ASSISTANCE)) {
                addOkPass(player);
                assistanceModifier = 0;
            }
        }

        float shotModifier;
        int shotType;
        int attemptBlock;
        Player player;
        int shotValue;
        // The lineup's interior percentage decides interior versus exterior; among exterior shots
        // the triple percentage then decides three versus two points, each with its own shot
        // modifier, block chance and skill index.
        if (actionAttempt(teamAttack.getLineup().getShotInteriorPercent())) {
            shotModifier = MODIFIER_SHOT_INT;
            shotType = SHOT_TYPE_INT;
            attemptBlock = ATTEMPT_BLOCK_INT;
            player = roulette.getPlayer(0, teamAttack);
            shotValue = roulette.getSkillValue(player, 0);
        } else {
            if (actionAttempt(teamAttack.getLineup().getShotTriplePercent())) {
                shotModifier = MODIFIER_SHOT_EXT_TRIPLE;
                shotType = SHOT_TYPE_EXT_TRIPLE;
            } else {
                shotModifier = MODIFIER_SHOT_EXT_DOUBLE;
                shotType = SHOT_TYPE_EXT_DOUBLE;
            }
            attemptBlock = ATTEMPT_BLOCK_EXT;
            player = roulette.getPlayer(1, teamAttack);
            shotValue = roulette.getSkillValue(player, 1);
        }
        shotValue += assistanceModifier;
        // shotValueWithRandom is the shot value plus a random roll and is compared against the
        // defender; the later foul and defense penalties change shotValue only, not this roll.
        int shotValueWithRandom = shotValue + BlankUtils.getRandomValue(0, 100);

        Player opponent = roulette.getPlayer(4, teamDefense);
        // A block needs both the block chance and a shot roll below the defender's roll; a blocked
        // shot counts no shot attempt for the shooter and gives no rebound.
        if (actionAttempt(attemptBlock)
                && shotValueWithRandom < roulette.getSkillValueWithRandom(opponent, 4)) {
            addOkBlock(opponent);
        } else {
            // A foul on the shot needs the foul chance and a shot roll above a second defender
            // roll; otherwise the defender may still win the defense check and apply the smaller
            // -5 penalty.
            if (actionAttempt(ATTEMPT_FOUL_WITH_SHOT)
                    && shotValueWithRandom > roulette.getSkillValueWithRandom(opponent, 4)) {
                addFoulMade(opponent);
                isFoul = true;
                shotValue += FOUL_PENALTY;
            } else if (accomplishedAction(opponent, 4, MODIFIER_DEFENSE)) {
                shotValue += DEFENSE_PENALTY;
            }

            Team playerTeam = player.getTeam();
            // On an all-stars day the points go to whichever side lists the shooter among its
            // league players, since player.getTeam() may match neither side of this match.
            if ("ALL_STARS".equals(match.getGameDay().getType())) {
                if (teamAttack.getLeaguePlayers().contains(player)) {
                    playerTeam = teamAttack;
                } else {
                    playerTeam = teamDefense;
                }
            }

            // A made shot counts both an attempt and a success for its type and adds 2 or 3
            // points; a made shot with a foul earns one free throw.
            if (accomplishedAction(shotValue, shotModifier)) {
                if (shotType == SHOT_TYPE_INT) {
                    addAllShotInterior(player);
                    addOkShotInterior(player);
                    addPointsToTeam(match, playerTeam, 2);
                } else if (shotType == SHOT_TYPE_EXT_DOUBLE) {
                    addAllShotExteriorDouble(player);
                    addOkShotExteriorDouble(player);
                    addPointsToTeam(match, playerTeam, 2);
                } else {
                    addAllShotExteriorTriple(player);
                    addOkShotExteriorTriple(player);
                    addPointsToTeam(match, playerTeam, 3);
                }
                if (isFoul) {
                    shotsFree = 1;
                }
            } else {
                if (shotType == SHOT_TYPE_INT) {
                    addAllShotInterior(player);
                } else if (shotType == SHOT_TYPE_EXT_DOUBLE) {
                    addAllShotExteriorDouble(player);
                } else {
                    addAllShotExteriorTriple(player);
                }
                // A missed fouled shot earns 3 free throws for a triple and 2 otherwise; a missed
                // shot with no foul can go to a rebound instead.
                if (isFoul && shotType == SHOT_TYPE_EXT_TRIPLE) {
                    shotsFree = 3;
                } else if (isFoul) {
                    shotsFree = 2;
                }

                if (shotsFree == 0
                        && actionAttempt(ATTEMPT_REBOUND)) {
                    playRebound(match, teamAttack, teamDefense);
                }
            }

            // Each free throw uses skill index 2 scaled by 0.85; only a miss on the last one leads
            // to a rebound, e.g. with two throws a miss on the first just moves on.
            for (int i = 0; i < shotsFree; i++) {
                addAllShotFree(player);
                if (accomplishedAction(roulette.getSkillValue(player, 2), MODIFIER_SHOT_FRE)) {
                    addOkShotFree(player);
                    addPointsToTeam(match, playerTeam, 1);
                } else if (i == shotsFree - 1) {
                    playRebound(match, teamAttack, teamDefense);
                }
            }
        }
    }

    /**
     * The attacker and defender each roll their rebound skill; a tie goes to the defense. The
     * winner plays another possession unless it already leads by more than 5, and that possession
     * can itself reach playRebound again.
     */
    private void playRebound(Match match, Team teamAttack, Team teamDefense) {
        Player player = roulette.getPlayer(5, teamAttack);
        Player opponent = roulette.getPlayer(5, teamDefense);
        if (roulette.getSkillValueWithRandom(player, 5) > roulette.getSkillValueWithRandom(opponent, 5)) {
            addOkRebound(player);
            if (!winningVeryMuch(match, teamAttack)) {
                playPossession(match, teamAttack, teamDefense);
            }
        } else {
            addOkRebound(opponent);
            if (!winningVeryMuch(match, teamDefense)) {
                playPossession(match, teamDefense, teamAttack);
            }
        }
    }

    // *******************************************************************************************************
    // SETTERS
    // *******************************************************************************************************

    private void decreaseEnergy(Player player) {
        player.setEnergy(player.getEnergy() - 1);
    }

    /**
     * Every statistic helper increments one counter in the player's per-match result held in its
     * simulation data.
     */
    private void addFoulMade(Player opponent) {
        opponent.getAuxSimulation().getMatchResult().setFoulsMade(opponent.getAuxSimulation().getMatchResult()
                .getFoulsMade() + 1);
    }

    private void addAllShotInterior(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll1(player.getAuxSimulation().getMatchResult()
                .getStatisticAll1() + 1);
    }

    private void addAllShotExteriorDouble(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll2(player.getAuxSimulation().getMatchResult()
                .getStatisticAll2() + 1);
    }

    private void addAllShotExteriorTriple(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll3(player.getAuxSimulation().getMatchResult()
                .getStatisticAll3() + 1);
    }

    private void addAllShotFree(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll4(player.getAuxSimulation().getMatchResult()
                .getStatisticAll4() + 1);
    }

    private void addAllPass(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticAll5(player.getAuxSimulation().getMatchResult()
                .getStatisticAll5() + 1);
    }

    private void addOkShotInterior(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk1(player.getAuxSimulation().getMatchResult()
                .getStatisticOk1() + 1);
    }

    private void addOkShotExteriorDouble(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk2(player.getAuxSimulation().getMatchResult()
                .getStatisticOk2() + 1);
    }

    private void addOkShotExteriorTriple(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk3(player.getAuxSimulation().getMatchResult()
                .getStatisticOk3() + 1);
    }

    private void addOkShotFree(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk4(player.getAuxSimulation().getMatchResult()
                .getStatisticOk4() + 1);
    }

    private void addOkPass(Player player) {
        player.getAuxSimulation().getMatchResult().setStatisticOk5(player.getAuxSimulation().getMatchResult()
                .getStatisticOk5() + 1);
    }

    private void addOkBlock(Player player) {
        player.getAuxSimulation().getMatchResult().setStatistic6(player.getAuxSimulation().getMatchResult()
                .getStatistic6() + 1);
    }

    private void addOkRebound(Player player) {
        player.getAuxSimulation().getMatchResult().setStatistic7(player.getAuxSimulation().getMatchResult()
                .getStatistic7() + 1);
    }

    private void addOkSteal(Player player) {
        player.getAuxSimulation().getMatchResult().setStatistic8(player.getAuxSimulation().getMatchResult()
                .getStatistic8() + 1);
    }

    /**
     * Ids are compared as int values, not as Integer objects; any team that is not the local side
     * is credited to the visitor.
     */
    private void addPointsToTeam(Match match, Team team, int points) {
        if (team.getId().intValue() == match.getTeamLocal().getId().intValue()) {
            match.setResultFinalLocal(match.getResultFinalLocal() + points);
        } else {
            match.setResultFinalVisitor(match.getResultFinalVisitor() + points);
        }
    }

    // *******************************************************************************************************
    // ACTION CHECKERS
    // *******************************************************************************************************

    private boolean actionAttempt(int attempt) {
        // Returns true when a roll from 0 to 100 is at or below the percentage, so 0 almost never
        // passes and 100 always does.
        int random = BlankUtils.getRandomValue(0, 100);
        return random <= attempt;
    }

    private boolean accomplishedAction(Player player, int skill, float modifier) {
        // Reads the player's skill through the roulette and applies the same threshold test as the
        // int overload.
        int skillValue = roulette.getSkillValue(player, skill);
        return accomplishedAction(skillValue, modifier);
    }

    private boolean accomplishedAction(int skillValue, float modifier) {
        boolean accomplished = false;
        // A roll of 0 always succeeds and a roll of 100 always fails whatever the skill; otherwise
        // it succeeds when the roll is at most skill times modifier, e.g. skill 80 with 0.65 gives
        // 52, so 52 passes and 53 fails.
        int random = BlankUtils.getRandomValue(0, 100);
        if (random == 0) {
            accomplished = Boolean.TRUE;
        } else if (random == 100) {
            accomplished = Boolean.FALSE;
        } else {
            if (random <= skillValue * modifier) {
                accomplished = true;
            }
        }
        return accomplished;
    }

    private boolean winningVeryMuch(Match match, Team team) {
        // The lead must be strictly greater than 5: local 60 against 54 counts (55 > 54), but 59
        // against 54 does not.
        if (team.getId().intValue() == match.getTeamLocal().getId().intValue()) {
            if (match.getResultFinalLocal() - WINNING_VERY_MUCH > match.getResultFinalVisitor()) {
                return Boolean.TRUE;
            }
        } else {
            if (match.getResultFinalVisitor() - WINNING_VERY_MUCH > match.getResultFinalLocal()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    private boolean couldHaveMoreDamagedPlayers(Team team) {
        int numOfPlayers = 0;
        for (Player player : team.getLeaguePlayers()) {
            // Any player with nonzero injury days counts as unavailable, and damage stays allowed
            // only while that count is under two.
            if (player.getInjuryDays() != 0) {
                numOfPlayers++;
            }
        }
        return MAX_NUM_EXPELLED_OR_INJURY_PLAYERS > numOfPlayers;
    }

    // *******************************************************************************************************
    // GET VALUES
    // *******************************************************************************************************

    private static List<Integer> getQuarters() {
        // The first quarter is always 24% and the roll picks the second and third percentages; the
        // three add up to between 70% and 76%, so the derived fourth quarter gets the remaining
        // share.
        int random = BlankUtils.getRandomValue(0, 4);
        List<Integer> list = new ArrayList<Integer>();
        list.add(24);
        if (random == 0) {
            list.add(22);
            list.add(24);
        } else if (random == 1) {
            list.add(23);
            list.add(26);
        } else if (random == 2) {
            list.add(20);
            list.add(29);
        } else if (random == 3) {
            list.add(21);
            list.add(30);
        } else if (random == 4) {
            list.add(24);
            list.add(28);
        }
        return list;
    }
}

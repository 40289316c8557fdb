package com.welrimex.btmanager.gameDomain.oldService.match.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.match.RouletteService;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.LineupServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Roulette of the match simulations. Skill indices 0 to 3 are attack skills 1 to 4 and 4 to 7
 * defense skills 1 to 4. A player is drawn from the lineup players of the team who have minutes,
 * with a chance proportional to minutes x (skill value - 30) x energy / 100, team stars getting
 * LineupServiceImpl.STAR_BONUS more for attack skills. Players injured or expelled during the
 * match are left out while anyone else is on the court.
 */
public abstract class RouletteServiceImpl implements RouletteService {

    private static final int WEIGHT_SKILL_FLOOR = 30;
    private static final int NUM_OF_ATTACK_SKILLS = 4;

    /**
     * Half of the player's auto lineup modifier (energy, physique, streak, team value, position
     * and home side) is added to the skill. With it a typical skill of 70 plays at about 85,
     * which puts basket free throws near 72%, two-pointers near 50% and triples near 35%.
     */
    private static final int MODIFIER_DIVISOR = 2;

    private final Map<Integer, List<Player>> playersOnCourt = new HashMap<>();

    @Override
    public void init(Match match) {
        playersOnCourt.clear();
        getPlayersOnCourt(match.getTeamLocal());
        getPlayersOnCourt(match.getTeamVisitor());
    }

    @Override
    public int getSkillValue(Player player, int skillAux) {
        return getSkill(player, skillAux) + player.getAuxSimulation().getAutoLineupModifier() / MODIFIER_DIVISOR;
    }

    @Override
    public int getSkillValueWithRandom(Player player, int skillAux) {
        return getSkillValue(player, skillAux) + BlankUtils.getRandomValue(RANDOM_MIN_VALUE, RANDOM_MAX_VALUE);
    }

    /**
     * Lineup players with minutes, kept per team id from init. A lineup without minutes gives all
     * its players.
     */
    protected List<Player> getPlayersOnCourt(Team team) {
        List<Player> players = playersOnCourt.get(team.getId());
        if (players == null) {
            players = new ArrayList<>();
            List<Player> lineupPlayers = new ArrayList<>();
            for (Player player : team.getLineup().getPlayers()) {
                if (player != null) {
                    lineupPlayers.add(player);
                    if (player.getAuxSimulation().getMatchResult() != null
                            && player.getAuxSimulation().getMatchResult().getMinutesPlayed() > 0) {
                        players.add(player);
                    }
                }
            }
            if (players.isEmpty()) {
                players = lineupPlayers;
            }
            playersOnCourt.put(team.getId(), players);
        }
        return players;
    }

    /**
     * Draws one of the candidates; an empty list gives null.
     */
    protected Player spin(List<Player> candidates, int skillAux, Team team) {
        List<Player> available = new ArrayList<>();
        for (Player player : candidates) {
            if (player.getInjuryDays() == 0 && player.getExpelledDays() == 0) {
                available.add(player);
            }
        }
        if (available.isEmpty()) {
            available = candidates;
        }
        if (available.isEmpty()) {
            return null;
        }
        long[] weights = new long[available.size()];
        long total = 0;
        for (int i = 0; i < available.size(); i++) {
            weights[i] = getWeight(available.get(i), skillAux, team);
            total += weights[i];
        }
        long random = BlankUtils.getRandomValue(1, (int) total);
        for (int i = 0; i < available.size(); i++) {
            random -= weights[i];
            if (random <= 0) {
                return available.get(i);
            }
        }
        return available.get(available.size() - 1);
    }

    private long getWeight(Player player, int skillAux, Team team) {
        int value = getSkillValue(player, skillAux) - WEIGHT_SKILL_FLOOR;
        if (skillAux < NUM_OF_ATTACK_SKILLS && isStar(team, player)) {
            value += LineupServiceImpl.STAR_BONUS;
        }
        Integer minutes = player.getAuxSimulation().getMatchResult() == null ? null
                : player.getAuxSimulation().getMatchResult().getMinutesPlayed();
        long weight = (long) Math.max(value, 1) * (minutes == null || minutes <= 0 ? 1 : minutes)
                * Math.max(player.getEnergy(), 1) / 100;
        return Math.max(weight, 1);
    }

    private boolean isStar(Team team, Player player) {
        return player.equals(team.getLineup().getStar1()) || player.equals(team.getLineup().getStar2());
    }

    private int getSkill(Player player, int skillAux) {
        switch (skillAux) {
            case 0:
                return player.getSkillsAttack().getSkill1();
            case 1:
                return player.getSkillsAttack().getSkill2();
            case 2:
                return player.getSkillsAttack().getSkill3();
            case 3:
                return player.getSkillsAttack().getSkill4();
            case 4:
                return player.getSkillsDefense().getSkill1();
            case 5:
                return player.getSkillsDefense().getSkill2();
            case 6:
                return player.getSkillsDefense().getSkill3();
            case 7:
                return player.getSkillsDefense().getSkill4();
            default:
                throw new IllegalArgumentException("Skill index out of range: " + skillAux);
        }
    }
}

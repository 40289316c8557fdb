/*
 * Converts a player between domain and persistence form. The persistence side is flat:
 * achievements become four columns, the attack and defense skill groups become four columns each
 * plus a per-group average, and the team becomes a TeamDao holding only the id. The model side
 * nests these into the objects returned by getAchievements, getSkillsAttack and getSkillsDefense,
 * and carries the team as a Team with only its id set. Scalar fields such as age, contract years,
 * salary and the history fields are copied unchanged in both directions.
 */
package com.welrimex.btmanager.datasource.mapper;

import com.welrimex.btmanager.datasource.model.PlayerDao;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

public class PlayerMapper extends AbstractMapper<Player, PlayerDao> {


    @Override
    public Player toModel(PlayerDao playerDao) {

        if (playerDao == null) {
            return null;
        }

        // A new Player is built on each call, so the returned model shares no holder objects with
        // the DAO, only the copied field values.
        Player player = new Player();
        player.setId(playerDao.getId());
        player.setName(playerDao.getName());
        player.setShortName(playerDao.getShortName());
        player.setLegend(playerDao.getLegend());
        player.setLeaguePlayer(playerDao.getLeaguePlayer());
        player.setAge(playerDao.getAge());
        player.setDraftClass(playerDao.getDraftClass());
        player.setDraftPosition(playerDao.getDraftPosition());
        player.setEnergy(playerDao.getEnergy());
        player.setExpelledDays(playerDao.getExpelledDays());
        player.setInjuryDays(playerDao.getInjuryDays());
        player.setLoyalty(playerDao.getLoyalty());
        player.setPositionFirst(playerDao.getPositionFirst());
        player.setPositionSecond(playerDao.getPositionSecond());
        player.setSalary(playerDao.getSalary());
        player.setStreak(playerDao.getStreak());
        player.setYearsContract(playerDao.getYearsContract());
        player.setYearsInLeague(playerDao.getYearsInLeague());
        player.setPotential(playerDao.getPotential());
        player.setPotentialHistory(playerDao.getPotentialHistory());
        // Achievements are written into the object the new Player already returns, so this depends
        // on Player supplying a non-null achievements holder; the same holds for both skill groups
        // below.
        player.getAchievements().setAllStars(playerDao.getAchievementAllStars());
        player.getAchievements().setMvps(playerDao.getAchievementMvps());
        player.getAchievements().setRings(playerDao.getAchievementRings());
        player.getAchievements().setRoty(playerDao.getAchievementRoty());

        player.getSkillsAttack().setSkill1(playerDao.getSkillAttack1());
        player.getSkillsAttack().setSkill2(playerDao.getSkillAttack2());
        player.getSkillsAttack().setSkill3(playerDao.getSkillAttack3());
        player.getSkillsAttack().setSkill4(playerDao.getSkillAttack4());
        // Group averages and the overall average are copied as stored and are not recomputed from
        // the four skills, so they agree with the skills only if whoever set them kept them in
        // step.
        player.getSkillsAttack().setSkillsAverage(playerDao.getSkillsAttackAverage());
        player.getSkillsDefense().setSkill1(playerDao.getSkillDefense1());
        player.getSkillsDefense().setSkill2(playerDao.getSkillDefense2());
        player.getSkillsDefense().setSkill3(playerDao.getSkillDefense3());
        player.getSkillsDefense().setSkill4(playerDao.getSkillDefense4());
        player.getSkillsDefense().setSkillsAverage(playerDao.getSkillsDefenseAverage());
        player.setSkillsAverage(playerDao.getSkillsAverage());
        // History values pass through unchanged in both directions; this mapper never parses or
        // appends to them.
        player.setSkillsAverageHistory(playerDao.getSkillsAverageHistory());

        // The team is reduced to an id-only reference; a player without a team keeps a null team.
        player.setTeam(toTeam(playerDao.getTeamDao()));

        return player;
    }

    @Override
    public PlayerDao toDao(Player player) {
        if (player == null) {
            return null;
        }

        PlayerDao playerDao = new PlayerDao();
        playerDao.setId(player.getId());
        playerDao.setName(player.getName());
        playerDao.setShortName(player.getShortName());
        playerDao.setLegend(player.getLegend());
        playerDao.setLeaguePlayer(player.getLeaguePlayer());
        playerDao.setAge(player.getAge());
        playerDao.setDraftClass(player.getDraftClass());
        playerDao.setDraftPosition(player.getDraftPosition());
        playerDao.setEnergy(player.getEnergy());
        playerDao.setExpelledDays(player.getExpelledDays());
        playerDao.setInjuryDays(player.getInjuryDays());
        playerDao.setLoyalty(player.getLoyalty());
        playerDao.setPositionFirst(player.getPositionFirst());
        playerDao.setPositionSecond(player.getPositionSecond());
        playerDao.setSalary(player.getSalary());
        playerDao.setStreak(player.getStreak());
        playerDao.setYearsContract(player.getYearsContract());
        playerDao.setYearsInLeague(player.getYearsInLeague());
        playerDao.setPotential(player.getPotential());
        playerDao.setPotentialHistory(player.getPotentialHistory());

        // Achievements and both skill groups are dereferenced without checks, so a Player built
        // elsewhere must have all three non-null before it reaches toDao.
        playerDao.setAchievementAllStars(player.getAchievements().getAllStars());
        playerDao.setAchievementMvps(player.getAchievements().getMvps());
        playerDao.setAchievementRings(player.getAchievements().getRings());
        playerDao.setAchievementRoty(player.getAchievements().getRoty());

        playerDao.setSkillAttack1(player.getSkillsAttack().getSkill1());
        playerDao.setSkillAttack2(player.getSkillsAttack().getSkill2());
        playerDao.setSkillAttack3(player.getSkillsAttack().getSkill3());
        playerDao.setSkillAttack4(player.getSkillsAttack().getSkill4());
        playerDao.setSkillsAttackAverage(player.getSkillsAttack().getSkillsAverage());
        playerDao.setSkillDefense1(player.getSkillsDefense().getSkill1());
        playerDao.setSkillDefense2(player.getSkillsDefense().getSkill2());
        playerDao.setSkillDefense3(player.getSkillsDefense().getSkill3());
        playerDao.setSkillDefense4(player.getSkillsDefense().getSkill4());
        playerDao.setSkillsDefenseAverage(player.getSkillsDefense().getSkillsAverage());
        playerDao.setSkillsAverage(player.getSkillsAverage());
        playerDao.setSkillsAverageHistory(player.getSkillsAverageHistory());

        // Only the team id is persisted here; changes to other team fields on the model are not
        // written through this mapper.
        playerDao.setTeamDao(toTeamDao(player.getTeam()));

        return playerDao;
    }

    /**
     * Same id-only reduction as in DraftRoundMapper; null maps to null, so a player with no team
     * stays without one.
     */
    private TeamDao toTeamDao(Team team) {
        if (team == null) {
            return null;
        }

        TeamDao teamDao = new TeamDao();
        teamDao.setId(team.getId());

        return teamDao;
    }

    /**
     * Returns a Team carrying just the id; a null TeamDao gives null.
     */
    private Team toTeam(TeamDao teamDao) {
        if (teamDao == null) {
            return null;
        }

        Team team = new Team();
        team.setId(teamDao.getId());

        return team;
    }
}

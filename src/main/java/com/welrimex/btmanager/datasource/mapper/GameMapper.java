/*
 * Converts the game record between domain and persistence form by copying each field one to one in
 * both directions: identity and naming, mode and source, the user's team short name, the current
 * season and day, and tuning values such as divisors, match counts, salary cap bounds and GM
 * settings. No value is computed or validated here, and a null input returns null.
 */
package com.welrimex.btmanager.datasource.mapper;

import com.welrimex.btmanager.datasource.model.GameDao;
import com.welrimex.btmanager.gameDomain.model.Game;

public class GameMapper extends AbstractMapper<Game, GameDao>{



    @Override
    public Game toModel(GameDao gameDao) {

        if (gameDao == null) {
            return null;
        }

        Game game = new Game();
        game.setId(gameDao.getId());
        game.setName(gameDao.getName());
        game.setDatabase(gameDao.getDatabase());
        game.setGameMode(gameDao.getGameMode());
        game.setGameSource(gameDao.getGameSource());
        game.setUserTeamShortName(gameDao.getUserTeamShortName());
        game.setCurrentSeason(gameDao.getCurrentSeason());
        game.setCurrentDay(gameDao.getCurrentDay());
        game.setUseYouthTeam(gameDao.getUseYouthTeam());
        game.setDevelopmentPoints(gameDao.getDevelopmentPoints());
        // Divisors are copied as stored with no range check, so code that later divides by them
        // sees exactly the persisted value.
        game.setModifierEnergyDivisor(gameDao.getModifierEnergyDivisor());
        game.setModifierSkillDefense1Divisor(gameDao.getModifierSkillDefense1Divisor());
        game.setNumOfRegularLeagueMatches(gameDao.getNumOfRegularLeagueMatches());
        // Min and max are copied independently, so their ordering is whatever was stored.
        game.setSalaryCapMin(gameDao.getSalaryCapMin());
        game.setSalaryCapMax(gameDao.getSalaryCapMax());
        game.setGmValue(gameDao.getGmValue());
        game.setGmTeamValue(gameDao.getGmTeamValue());
        game.setGmMustSelectTeam(gameDao.getGmMustSelectTeam());

        return game;
    }

    @Override
    public GameDao toDao(Game game) {
        if (game == null) {
            return null;
        }

        GameDao gameDao = new GameDao();
        // Keep this list in step with toModel: a field added to one direction only would be lost
        // on a save-and-load round trip.
        gameDao.setId(game.getId());
        gameDao.setName(game.getName());
        gameDao.setDatabase(game.getDatabase());
        gameDao.setGameMode(game.getGameMode());
        gameDao.setGameSource(game.getGameSource());
        gameDao.setUserTeamShortName(game.getUserTeamShortName());
        gameDao.setCurrentSeason(game.getCurrentSeason());
        gameDao.setCurrentDay(game.getCurrentDay());
        gameDao.setUseYouthTeam(game.getUseYouthTeam());
        gameDao.setDevelopmentPoints(game.getDevelopmentPoints());
        gameDao.setModifierEnergyDivisor(game.getModifierEnergyDivisor());
        gameDao.setModifierSkillDefense1Divisor(game.getModifierSkillDefense1Divisor());
        gameDao.setNumOfRegularLeagueMatches(game.getNumOfRegularLeagueMatches());
        gameDao.setSalaryCapMin(game.getSalaryCapMin());
        gameDao.setSalaryCapMax(game.getSalaryCapMax());
        gameDao.setGmValue(game.getGmValue());
        gameDao.setGmTeamValue(game.getGmTeamValue());
        gameDao.setGmMustSelectTeam(game.getGmMustSelectTeam());


        return gameDao;
    }
}

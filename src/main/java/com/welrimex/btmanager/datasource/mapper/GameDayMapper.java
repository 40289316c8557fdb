/*
 * Converts a game day between domain and persistence form by copying id, day, type, subtype and
 * playoffs round in both directions, with no conversion of values; a null input gives null.
 */
package com.welrimex.btmanager.datasource.mapper;

import com.welrimex.btmanager.datasource.model.GameDayDao;
import com.welrimex.btmanager.gameDomain.model.GameDay;

public class GameDayMapper extends AbstractMapper<GameDay, GameDayDao> {


    @Override
    public GameDay toModel(GameDayDao dao) {
        if (dao == null) {
            return null;
        }

        GameDay gameDay = new GameDay();
        gameDay.setId(dao.getId());
        gameDay.setDay(dao.getDay());
        // Type and subtype are passed as they are, so both classes must declare compatible types
        // for these fields.
        gameDay.setType(dao.getType());
        gameDay.setSubType(dao.getSubType());
        gameDay.setPlayoffsRound(dao.getPlayoffsRound());

        return gameDay;
    }

    @Override
    public GameDayDao toDao(GameDay model) {
        if (model == null) {
            return null;
        }

        GameDayDao gameDayDao = new GameDayDao();
        gameDayDao.setId(model.getId());
        gameDayDao.setDay(model.getDay());
        gameDayDao.setType(model.getType());
        gameDayDao.setSubType(model.getSubType());
        gameDayDao.setPlayoffsRound(model.getPlayoffsRound());

        return gameDayDao;
    }
}

/*
 * Reads and writes game days through BlankDaoManager, mapping each GameDayDao to a GameDay.
 * Lookups by id or by day fill a blank DAO with the key, call get and then map that same object.
 * getCurrent first reads the game row to learn the current day and then looks that day up.
 */
package com.welrimex.btmanager.datasource.repository;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.mapper.GameDayMapper;
import com.welrimex.btmanager.datasource.model.GameDao;
import com.welrimex.btmanager.datasource.model.GameDayDao;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGameDay;

import java.util.List;

public class RepositoryGameDayImpl implements RepositoryGameDay {

    private final Context context;
    private final GameDayMapper mapper;

    public RepositoryGameDayImpl(Context context) {
        this(context, new GameDayMapper());
    }

    public RepositoryGameDayImpl(Context context, GameDayMapper gameDayMapper) {
        this.context = context;
        this.mapper = gameDayMapper;
    }

    @Override
    public void save(GameDay gameDay) {
        if (gameDay != null) {
            BlankDaoManager daoManager = new BlankDaoManager(context);
            GameDayDao gameDayDao = mapper.toDao(gameDay);
            daoManager.saveOrUpdate(gameDayDao);
            // Copies the id back after saveOrUpdate so the caller's GameDay carries the stored
            // row's id, for example after a first insert.
            gameDay.setId(gameDayDao.getId());
        }
    }

    @Override
    public void deleteAll() {
        BlankDaoManager daoManager = new BlankDaoManager(context);
        // Works on the whole game day table; no GameDay argument is involved.
        daoManager.deleteTable(new GameDayDao());
    }

    @Override
    public List<GameDay> getAll() {
        BlankDaoManager daoManager = new BlankDaoManager(context);
        GameDayDao gameDayDao = new GameDayDao();
        // Ordered by day ascending, so the list runs from the first day to the last.
        gameDayDao.orderBy = "day";
        gameDayDao.setOrderTypeAsc();
        return mapper.toModelList(daoManager.getAll(gameDayDao));
    }

    @Override
    public GameDay getById(Integer id) {
        BlankDaoManager daoManager = new BlankDaoManager(context);
        GameDayDao gameDayDao = new GameDayDao();
        gameDayDao.setId(id);
        // get is called for its effect on gameDayDao; its return value is ignored and the same DAO
        // is mapped.
        daoManager.get(gameDayDao);
        return mapper.toModel(gameDayDao);
    }

    @Override
    public GameDay getByDay(Integer day) {
        BlankDaoManager daoManager = new BlankDaoManager(context);
        GameDayDao gameDayDao = new GameDayDao();
        gameDayDao.setDay(day);
        daoManager.get(gameDayDao);
        return mapper.toModel(gameDayDao);
    }

    @Override
    public GameDay getCurrent() {
        BlankDaoManager daoManager = new BlankDaoManager(context);
        // Takes the first game row, so the table must hold at least one; get(0) on an empty list
        // throws.
        GameDao gameDao = daoManager.getAll(new GameDao()).get(0);
        return getByDay(gameDao.getCurrentDay());
    }
}

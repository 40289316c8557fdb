/*
 * Manages saved games, each held in its own database whose name the Game carries. BlankDaoManager
 * keeps a current database name, and each new BlankDaoManager works on that database. setCurrent
 * switches the name, getAll walks every database, delete removes one, and getCurrent reads the
 * first game row of the current one. A game's database has to be selected before that game's data
 * is read or written.
 */
package com.welrimex.btmanager.datasource.repository;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.mapper.GameMapper;
import com.welrimex.btmanager.datasource.model.GameDao;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGame;

import java.util.ArrayList;
import java.util.List;

public class RepositoryGameImpl implements RepositoryGame {

    private final Context context;
    private final GameMapper mapper;
    /**
     * Cached per instance after the first getCurrent(). setCurrent, and so save, clears it, so the
     * next getCurrent reads the game now selected.
     */
    private GameDao currentGameDao;

    public RepositoryGameImpl(Context context) {
        this(context, new GameMapper());
    }

    public RepositoryGameImpl(Context context, GameMapper gameMapper) {
        this.context = context;
        this.mapper = gameMapper;
    }

    @Override
    public void save(Game game) {
        if (game != null) {
            // Switches to the game's database first, so the row below is written there and not
            // into whichever game was current before.
            setCurrent(game);
            BlankDaoManager daoManager = new BlankDaoManager(context);
            GameDao gameDao = mapper.toDao(game);
            daoManager.saveOrUpdate(gameDao);
            // Copies the stored id back onto the caller's game.
            game.setId(gameDao.getId());
        }
    }

    @Override
    public List<Game> getAll() {

        List<Game> gameList = new ArrayList<>();
        GameDao gameDao = new GameDao();

        // This sets each database as current in turn. When the loop ends, the database selected
        // before the call is current again.
        String currentDatabase = BlankDaoManager.getCurrentDatabaseName(context);
        for (String database : BlankDaoManager.getDatabaseList(context)) {
            BlankDaoManager.setCurrentDatabaseName(context, database);
            BlankDaoManager daoManager = new BlankDaoManager(context);
            // Each database contributes its own game rows, appended in the order the database list
            // gives.
            gameList.addAll(mapper.toModelList(daoManager.getAll(gameDao)));
        }
        BlankDaoManager.setCurrentDatabaseName(context, currentDatabase);
        return gameList;
    }

    @Override
    public void delete(Game game) {

        if (game != null) {
            // Removes the whole database named by the game, not just its game row.
            BlankDaoManager.deleteDatabase(context, game.getDatabase());
        }
    }

    @Override
    public Game getCurrent() {
        return mapper.toModel(loadCurrentGame());
    }

    @Override
    public void setCurrent(Game game) {
        // Dereferences game without a check, so unlike save this method does not accept null.
        BlankDaoManager.setCurrentDatabaseName(context, game.getDatabase());
        currentGameDao = null;
    }

    private GameDao loadCurrentGame() {

        if (currentGameDao == null) {
            BlankDaoManager daoManager = new BlankDaoManager(context);
            // Reads only the first row, so the current database needs at least one game row.
            currentGameDao = daoManager.getAll(new GameDao()).get(0);
        }

        return currentGameDao;
    }
}

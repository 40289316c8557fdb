/*
 * Persists and reads per-player match results by converting domain MatchResult objects to
 * MatchResultDao records and back, creating a fresh BlankDaoManager from the stored Context on
 * every call. save and delete return at once on null or empty input, while the query passes a DAO
 * filled in as a template to getFiltered. Player links are carried as id-only objects in both
 * directions, and the match link goes through the static converters of MatchDataSourceImpl. The
 * public static converters let other data sources reuse this mapping.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.MatchResultDao;
import com.welrimex.btmanager.datasource.model.PlayerDao;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.repository.MatchResultDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchResultDataSourceImpl implements MatchResultDataSource {

	private final Context context;
	
	public MatchResultDataSourceImpl(Context context) {
		this.context = context;
	}
	
	@Override
	public void save(List<MatchResult> matchResults) {
		// The early return means no BlankDaoManager is created when there is nothing to write.
		if (matchResults == null || matchResults.isEmpty()) {
			return;
		}
		
		BlankDaoManager dm = new BlankDaoManager(context);
		dm.saveOrUpdate(toMatchResultDaoList(matchResults));
	}
	
	@Override
	public List<MatchResult> getAllMatchResultsByMatch(Match match) {
		BlankDaoManager dm = new BlankDaoManager(context);
		// This DAO is not a stored row: it is handed to getFiltered as a query template carrying
		// the match, the order-by text and the order type.
		MatchResultDao matchResultDao = new MatchResultDao();
		matchResultDao.setMatchDao(MatchDataSourceImpl.toMatchDao(match));
		// Both the order-by text and the descending order type must be set on the template before
		// getFiltered is called, because that call reads the template.
		matchResultDao.orderBy = "matchPosition ASC, minutesPlayed";
		matchResultDao.setOrderTypeDesc();
		return toMatchResultList(dm.getFiltered(matchResultDao));
	}

	@Override
	public void delete(List<MatchResult> matchResults) {
		if (matchResults == null || matchResults.isEmpty()) {
			return;
		}
		
		BlankDaoManager dm = new BlankDaoManager(context);
		dm.delete(toMatchResultDaoList(matchResults));
	}
	
	@Override
	public void deleteAll() {
		BlankDaoManager dm = new BlankDaoManager(context);
		// Unlike delete, this does not depend on any list of results: it is given a fresh, unset
		// DAO.
		dm.deleteTable(new MatchResultDao());
		
	}
	
	
	/**
	 * Null input gives the immutable Collections.emptyList(), so callers must not add to the
	 * result. Null elements are dropped, so [a, null, b] yields a list of two DAOs.
	 */
	public static List<MatchResultDao> toMatchResultDaoList(List<MatchResult> matchResults) {
		List<MatchResultDao> res;
		if (matchResults == null) {
			res = Collections.emptyList();
		}
		else {
			res = new ArrayList<MatchResultDao>();
			for (MatchResult matchResult : matchResults) {
				MatchResultDao matchResultDao = toMatchResultDao(matchResult);
				if (matchResultDao != null) {
					res.add(matchResultDao);
				}
			}
		}
		return res;
	}
	/**
	 * Mirrors toMatchResultDaoList: a null list gives an immutable empty list, and null DAOs are
	 * skipped rather than mapped to null entries.
	 */
	public static List<MatchResult> toMatchResultList(List<MatchResultDao> matchResultDaos) {
		List<MatchResult> res;
		if (matchResultDaos == null) {
			res = Collections.emptyList();
		}
		else {
			res = new ArrayList<MatchResult>();
			for (MatchResultDao matchResultDao : matchResultDaos) {
				MatchResult matchResult = toMatchResult(matchResultDao);
				if (matchResult != null) {
					res.add(matchResult);
				}
			}
		}
		return res;
	}

	/**
	 * Copies each scalar field one to one. A field added to MatchResult must be copied both here
	 * and in toMatchResult, or it will not survive a save and reload.
	 */
	public static MatchResultDao toMatchResultDao(MatchResult mr) {
		if (mr == null) {
			return null;
		}
		
		MatchResultDao mrDao = new MatchResultDao();
		
		mrDao.setId(mr.getId());
		mrDao.setName(mr.getName());
		mrDao.setLocal(mr.getLocal());
		mrDao.setFoulsMade(mr.getFoulsMade());
		mrDao.setMatchPosition(mr.getMatchPosition());
		mrDao.setMinutesPlayed(mr.getMinutesPlayed());
		mrDao.setPer(mr.getPer());
		mrDao.setStatisticAll1(mr.getStatisticAll1());
		mrDao.setStatisticOk1(mr.getStatisticOk1());
		mrDao.setStatisticAll2(mr.getStatisticAll2());
		mrDao.setStatisticOk2(mr.getStatisticOk2());
		mrDao.setStatisticAll3(mr.getStatisticAll3());
		mrDao.setStatisticOk3(mr.getStatisticOk3());
		mrDao.setStatisticAll4(mr.getStatisticAll4());
		mrDao.setStatisticOk4(mr.getStatisticOk4());
		mrDao.setStatisticAll5(mr.getStatisticAll5());
		mrDao.setStatisticOk5(mr.getStatisticOk5());
		mrDao.setStatistic6(mr.getStatistic6());
		mrDao.setStatistic7(mr.getStatistic7());
		mrDao.setStatistic8(mr.getStatistic8());
		mrDao.setStatistic9(mr.getStatistic9());
		// Only the player's id is stored on the record, through the id-only toPlayerDao.
		mrDao.setPlayerDao(toPlayerDao(mr.getPlayer()));
		mrDao.setMatchDao(MatchDataSourceImpl.toMatchDao(mr.getMatch()));
		
		return mrDao;
	}
	/**
	 * Inverse of toMatchResultDao, with the same field list in the same order.
	 */
	public static MatchResult toMatchResult(MatchResultDao mrDao) {
		if (mrDao == null) {
			return null;
		}
		
		MatchResult mr = new MatchResult();
		
		mr.setId(mrDao.getId());
		mr.setName(mrDao.getName());
		mr.setLocal(mrDao.getLocal());
		mr.setFoulsMade(mrDao.getFoulsMade());
		mr.setMatchPosition(mrDao.getMatchPosition());
		mr.setMinutesPlayed(mrDao.getMinutesPlayed());
		mr.setPer(mrDao.getPer());
		mr.setStatisticAll1(mrDao.getStatisticAll1());
		mr.setStatisticOk1(mrDao.getStatisticOk1());
		mr.setStatisticAll2(mrDao.getStatisticAll2());
		mr.setStatisticOk2(mrDao.getStatisticOk2());
		mr.setStatisticAll3(mrDao.getStatisticAll3());
		mr.setStatisticOk3(mrDao.getStatisticOk3());
		mr.setStatisticAll4(mrDao.getStatisticAll4());
		mr.setStatisticOk4(mrDao.getStatisticOk4());
		mr.setStatisticAll5(mrDao.getStatisticAll5());
		mr.setStatisticOk5(mrDao.getStatisticOk5());
		mr.setStatistic6(mrDao.getStatistic6());
		mr.setStatistic7(mrDao.getStatistic7());
		mr.setStatistic8(mrDao.getStatistic8());
		mr.setStatistic9(mrDao.getStatistic9());
		// The Player set here has only its id. Any other player data must be loaded separately by
		// the caller.
		mr.setPlayer(toPlayer(mrDao.getPlayerDao()));
		mr.setMatch(MatchDataSourceImpl.toMatch(mrDao.getMatchDao()));
		
		return mr;
	}
	
	/**
	 * A null player gives a null reference. Otherwise the PlayerDao carries the id alone, even
	 * when that id is null.
	 */
	private static PlayerDao toPlayerDao(Player player) {
		if (player == null) {
			return null;
		}
		
		PlayerDao playerDao = new PlayerDao();
		playerDao.setId(player.getId());
		
		return playerDao;
	}
	/**
	 * Builds a Player that holds only the DAO's id, which matches what toPlayerDao writes.
	 */
	private static Player toPlayer(PlayerDao playerDao) {
		if (playerDao == null) {
			return null;
		}
		
		Player player = new Player();
		player.setId(playerDao.getId());
		
		return player;
	}
	
	
}

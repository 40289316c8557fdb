/*
 * Stores and queries contract offers, mapping Offer domain objects to OfferDao records with
 * id-only team and player references. The two queries build a raw where clause from a starting day
 * and entity ids and pass the DAO as a template to a new BlankDaoManager. Saving accepts one offer
 * or a list, and deleteAll clears the offer table. The public static converters turn lists and
 * single items between the two forms and drop null entries.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.OfferDao;
import com.welrimex.btmanager.datasource.model.PlayerDao;
import com.welrimex.btmanager.datasource.model.TeamDao;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.OfferDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfferDataSourceImpl implements OfferDataSource {

	private final Context context;
	
	public OfferDataSourceImpl(Context context) {
		this.context = context;
	}
	
	@Override
	public List<Offer> getSinceByTeamAndPlayer(int initialDay, Team team, Player player) {
		OfferDao dao = new OfferDao();
		// Only the descending order type is set here: no orderBy text is given, unlike the news
		// and match-result queries.
		dao.setOrderTypeDesc();
		// The day bound is inclusive, and team and player are matched on the teamDao and playerDao
		// columns by id. For example, initialDay 5, team id 3 and player id 7 give "day >= 5 AND
		// teamDao = 3 AND playerDao = 7". getId is called on both arguments, so neither may be
		// null.
		dao.customWhere = "day >= " + initialDay 
				+ " AND teamDao = " + team.getId()
				+ " AND playerDao = " + player.getId();
		BlankDaoManager dm = new BlankDaoManager(context);
		return OfferDataSourceImpl.toOfferList(dm.getFiltered(dao));
	}
	
	@Override
	public List<Offer> getSinceByTeam(int initialDay, Team team) {
		OfferDao dao = new OfferDao();
		dao.setOrderTypeDesc();
		// Same clause without the player filter. For example, initialDay 5 and team id 3 give "day
		// >= 5 AND teamDao = 3".
		dao.customWhere = "day >= " + initialDay 
				+ " AND teamDao = " + team.getId();
		BlankDaoManager dm = new BlankDaoManager(context);
		return OfferDataSourceImpl.toOfferList(dm.getFiltered(dao));
	}
	
	@Override
	public void save(Offer offer) {
		if (offer == null) {
			return;
		}
		
		BlankDaoManager dm = new BlankDaoManager(context);
		OfferDao daoObj = toOfferDao(offer);
		// Unlike NewsDataSourceImpl.save, nothing is copied back from the DAO to the Offer after
		// saving.
		dm.saveOrUpdate(daoObj);
	}
	
	@Override
	public void save(List<Offer> offers) {
		if (offers == null || offers.isEmpty()) {
			return;
		}
		
		BlankDaoManager dm = new BlankDaoManager(context);
		dm.saveOrUpdate(toOfferDaoList(offers));
	}
	
	@Override
	public void deleteAll() {
		BlankDaoManager dm = new BlankDaoManager(context);
		dm.deleteTable(new OfferDao());
	}
	
	/**
	 * A null list gives an immutable empty list, and null offers are skipped.
	 */
	public static List<OfferDao> toOfferDaoList(List<Offer> offers) {
		List<OfferDao> res;
		if (offers == null) {
			res = Collections.emptyList();
		}
		else {
			res = new ArrayList<OfferDao>();
			for (Offer offer : offers) {
				OfferDao offerDao = toOfferDao(offer);
				if (offerDao != null) {
					res.add(offerDao);
				}
			}
		}
		return res;
	}
	/**
	 * A null list gives an immutable empty list, and null DAOs are skipped.
	 */
	public static List<Offer> toOfferList(List<OfferDao> offerDaos) {
		List<Offer> res;
		if (offerDaos == null) {
			res = Collections.emptyList();
		}
		else {
			res = new ArrayList<Offer>();
			for (OfferDao offerDao : offerDaos) {
				Offer offer = toOffer(offerDao);
				if (offer != null) {
					res.add(offer);
				}
			}
		}
		return res;
	}
	
	/**
	 * The team and the player come back as objects holding only their ids. The team is null when
	 * the DAO's team is missing or has no id.
	 */
	public static Offer toOffer(OfferDao offerDao) {
		if (offerDao == null) {
			return null;
		}
		
		Offer offer = new Offer();
		offer.setId(offerDao.getId());
		offer.setDay(offerDao.getDay());
		offer.setAccepted(offerDao.getAccepted());
		offer.setSalaryOffer(offerDao.getSalaryOffer());
		offer.setYearsContract(offerDao.getYearsContract());
		offer.setTeam(toTeam(offerDao.getTeamDao()));
		offer.setPlayer(toPlayer(offerDao.getPlayerDao()));
		return offer;
	}
	
	/**
	 * Mirror of toOffer: the team and the player are reduced to id-only DAO references.
	 */
	public static OfferDao toOfferDao(Offer offer) {
		if (offer == null) {
			return null;
		}
		
		OfferDao offerDao = new OfferDao();
		offerDao.setId(offer.getId());
		offerDao.setDay(offer.getDay());
		offerDao.setAccepted(offer.getAccepted());
		offerDao.setSalaryOffer(offer.getSalaryOffer());
		offerDao.setYearsContract(offer.getYearsContract());
		offerDao.setTeamDao(toTeamDao(offer.getTeam()));
		offerDao.setPlayerDao(toPlayerDao(offer.getPlayer()));
		return offerDao;
	}
	
	/**
	 * This returns null when the id is null. toPlayer, by contrast, still builds a Player with a
	 * null id.
	 */
	private static Team toTeam(TeamDao teamDao) {
		if (teamDao == null || teamDao.getId() == null) {
			return null;
		}
		
		Team team = new Team();
		team.setId(teamDao.getId());
		return team;
	}
	
	/**
	 * Returns null both for a null team and for a team without an id, so no TeamDao with a null id
	 * is produced.
	 */
	private static TeamDao toTeamDao(Team team) {
		if (team == null || team.getId() == null) {
			return null;
		}
		
		TeamDao teamDao = new TeamDao();
		teamDao.setId(team.getId());
		return teamDao;
	}
	
	/**
	 * Unlike toTeamDao, a player with a null id still yields a PlayerDao whose id is null.
	 */
	private static PlayerDao toPlayerDao(Player player) {
		if (player == null) {
			return null;
		}
		
		PlayerDao playerDao = new PlayerDao();
		playerDao.setId(player.getId());
		
		return playerDao;
	}
	private static Player toPlayer(PlayerDao playerDao) {
		if (playerDao == null) {
			return null;
		}
		
		Player player = new Player();
		player.setId(playerDao.getId());
		
		return player;
	}
}

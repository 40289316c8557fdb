/*
 * Saves offers singly or in batches and lists a team's offers since a given int value, optionally
 * narrowed to one player; deleteAll clears every offer.
 */
package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface OfferDataSource {

    void save(Offer offer);

    void save(List<Offer> offer);

    List<Offer> getSinceByTeam(int since, Team team);

    List<Offer> getSinceByTeamAndPlayer(int since, Team team, Player player);

    void deleteAll();
}

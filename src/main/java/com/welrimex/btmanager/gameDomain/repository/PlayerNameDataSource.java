/*
 * Builds a player name string for the given country value.
 */
package com.welrimex.btmanager.gameDomain.repository;

public interface PlayerNameDataSource {

    String createName(String country);
}

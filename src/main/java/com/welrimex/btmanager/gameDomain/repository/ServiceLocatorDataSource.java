/*
 * Exposes edition and sport flags, a package string, a roster id and a debug switch.
 */
package com.welrimex.btmanager.gameDomain.repository;

public interface ServiceLocatorDataSource {

    String proPackage();

    int getRosterId();

    boolean isPro();

    boolean isFootballOrSoccer();

    boolean isFootball();

    boolean isSoccer();

    boolean isBasket();

    boolean isDebug();
}

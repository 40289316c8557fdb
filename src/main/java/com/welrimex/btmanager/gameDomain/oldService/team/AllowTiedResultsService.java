/*
 * Declares one argument-free boolean query; the basketball implementation always answers false.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

public interface AllowTiedResultsService {

    boolean allowTiedResults();
}

/*
 * Declares creating the starting draft rounds; it takes no arguments.
 */
package com.welrimex.btmanager.gameDomain.oldService.draftRound;

public interface SaveInitialDraftRoundsService {

    void saveInitialDraftRounds();

}

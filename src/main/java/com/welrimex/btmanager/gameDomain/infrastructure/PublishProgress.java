package com.welrimex.btmanager.gameDomain.infrastructure;

import com.welrimex.btmanager.gameDomain.model.Match;

/**
 * Receives the user's results while days are being played, so the caller can show progress.
 */
public interface PublishProgress {

    void addGamesWon();

    void addGamesLost();

    void addGamesTied();

    void addMatch(Match match);

    /**
     * Shows the counts and matches added so far.
     */
    void publish();
}

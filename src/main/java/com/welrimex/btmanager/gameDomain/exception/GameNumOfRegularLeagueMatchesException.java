package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when the number of regular league matches is odd.
 */
public class GameNumOfRegularLeagueMatchesException extends AppDomainException {

    public GameNumOfRegularLeagueMatchesException() {
        super("The number of regular league matches must be even.");
    }
}

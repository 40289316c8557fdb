package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when the game does not say whether youth teams are used.
 */
public class GameUseYouthTeamException extends AppDomainException {

    public GameUseYouthTeamException() {
        super("The game must say whether youth teams are used.");
    }
}

package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when the game has no name.
 */
public class GameNameException extends AppDomainException {

    public GameNameException() {
        super("The game name is required.");
    }
}

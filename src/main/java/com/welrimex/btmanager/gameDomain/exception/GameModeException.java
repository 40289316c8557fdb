package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when the game has no mode.
 */
public class GameModeException extends AppDomainException {

    public GameModeException() {
        super("The game mode is required.");
    }
}

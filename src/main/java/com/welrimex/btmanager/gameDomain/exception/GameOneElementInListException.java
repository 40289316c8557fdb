package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when the roster does not hold exactly one game configuration.
 */
public class GameOneElementInListException extends AppDomainException {

    public GameOneElementInListException() {
        super("The roster must hold exactly one game configuration.");
    }
}

package com.welrimex.btmanager.gameDomain.exception;

/**
 * Checked base of the game-rule errors raised while validating roster data; the message says
 * which rule failed.
 */
public class AppDomainException extends Exception {

    public AppDomainException(String message) {
        super(message);
    }
}

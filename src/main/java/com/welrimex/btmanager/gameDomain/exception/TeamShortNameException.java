package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when a team's short name does not have the required length.
 */
public class TeamShortNameException extends AppDomainException {

    public TeamShortNameException(int length) {
        super("Every team short name must have exactly " + length + " characters.");
    }
}

package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when a team has no name.
 */
public class TeamNameException extends AppDomainException {

    public TeamNameException() {
        super("Every team needs a name.");
    }
}

package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when a team's country is missing or unknown.
 */
public class TeamCountryException extends AppDomainException {

    public TeamCountryException(String countries) {
        super("The team country must be one of: " + countries + ".");
    }
}

package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when one of the two required divisions has no team.
 */
public class TeamDivisionEmptyException extends AppDomainException {

    public TeamDivisionEmptyException(String division1, String division2) {
        super("Divisions " + division1 + " and " + division2 + " must hold at least one team each.");
    }
}

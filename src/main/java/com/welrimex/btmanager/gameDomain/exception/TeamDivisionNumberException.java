package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when two paired divisions hold different numbers of teams.
 */
public class TeamDivisionNumberException extends AppDomainException {

    public TeamDivisionNumberException(String division1, String division2) {
        super("Divisions " + division1 + " and " + division2 + " must hold the same number of teams.");
    }
}

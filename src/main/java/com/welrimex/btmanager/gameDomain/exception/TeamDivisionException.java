/*
 * Builds its message by listing the six accepted divisions after a fixed prefix.
 */
package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when a team's division is missing or unknown.
 */
public class TeamDivisionException extends AppDomainException {

    /**
     * The names appear in argument order; for example A through F gives "...one of: A, B, C, D, E,
     * F."
     */
    public TeamDivisionException(String division1, String division2, String division3,
                                 String division4, String division5, String division6) {
        super("The team division must be one of: " + division1 + ", " + division2 + ", " + division3 + ", "
                + division4 + ", " + division5 + ", " + division6 + ".");
    }
}

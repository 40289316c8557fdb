package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when the conferences hold different or out-of-range numbers of teams.
 */
public class TeamConferenceNumberException extends AppDomainException {

    public TeamConferenceNumberException(int min, int max) {
        super("Both conferences must hold the same number of teams, between " + min + " and " + max + ".");
    }
}

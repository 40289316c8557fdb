package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when a team's conference is missing or unknown.
 */
public class TeamConferenceException extends AppDomainException {

    public TeamConferenceException(String conference1, String conference2) {
        super("The team conference must be " + conference1 + " or " + conference2 + ".");
    }
}

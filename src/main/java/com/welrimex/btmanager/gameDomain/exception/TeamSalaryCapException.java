package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when a team's salary cap is missing or outside the game's range.
 */
public class TeamSalaryCapException extends AppDomainException {

    public TeamSalaryCapException(Integer min, Integer max) {
        super("The team salary cap must be between " + min + " and " + max + ".");
    }
}

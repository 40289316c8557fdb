package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when the game's salary cap range is missing or not increasing.
 */
public class GameSalaryCapException extends AppDomainException {

    public GameSalaryCapException() {
        super("The minimum and maximum salary caps are required, and the minimum must be lower than the maximum.");
    }
}

package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when the game's first defense skill divisor is missing or out of range.
 */
public class GameModifierSkillDefense1DivisorException extends AppDomainException {

    public GameModifierSkillDefense1DivisorException() {
        super("The first defense skill divisor of the game is missing or out of range.");
    }
}

package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when the game's energy divisor is missing or out of range.
 */
public class GameModifierEnergyDivisorException extends AppDomainException {

    public GameModifierEnergyDivisorException() {
        super("The energy divisor of the game is missing or out of range.");
    }
}

package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when a config skill position is missing or outside the sport's positions.
 */
public class ConfigSkillPositionValueException extends AppDomainException {

    public ConfigSkillPositionValueException(int min, int max) {
        super("The config skill position must be between " + min + " and " + max + ".");
    }
}

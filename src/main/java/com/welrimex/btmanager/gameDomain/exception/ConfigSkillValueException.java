package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when a config skill value is missing or out of range.
 */
public class ConfigSkillValueException extends AppDomainException {

    public ConfigSkillValueException(int min, int max) {
        super("Every config skill value must be between " + min + " and " + max + ".");
    }
}

package com.welrimex.btmanager.gameDomain.exception;

/**
 * Thrown when the roster does not hold one config skill per position.
 */
public class ConfigSkillNumberOfSkillsException extends AppDomainException {

    public ConfigSkillNumberOfSkillsException(int numOfSkills) {
        super("Exactly " + numOfSkills + " config skills are required, one per position.");
    }
}

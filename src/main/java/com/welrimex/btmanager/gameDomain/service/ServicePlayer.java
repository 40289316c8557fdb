/*
 * Carries no state or behaviour, only a public no-argument constructor.
 */
package com.welrimex.btmanager.gameDomain.service;

public class ServicePlayer {

    public ServicePlayer() {
    }

}

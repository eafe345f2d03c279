/*
 * Immutable event carrying one int login code, set by the poster and read by subscribers.
 */
package com.tellalin.titaniumdioxide.bus;

/**
 * Event: login state changed; 1 = logged in (reload the user), 2 = logged out (clear it).
 */
public class LoginInBus {
    private int login;

    public LoginInBus(int login) {
        this.login = login;
    }

    public int getLogin() {
        return login;
    }
}

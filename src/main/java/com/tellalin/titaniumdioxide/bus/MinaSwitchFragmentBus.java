/*
 * Immutable event holding one int tab code, set on construction and read through getType.
 */
package com.tellalin.titaniumdioxide.bus;

/**
 * Event asking MainActivity to switch tab: 3 = offer, 4 = supply/demand, 5 = home.
 */
public class MinaSwitchFragmentBus {
    private int type;

    public MinaSwitchFragmentBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

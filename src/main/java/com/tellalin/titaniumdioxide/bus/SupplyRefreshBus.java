package com.tellalin.titaniumdioxide.bus;

/**
 * Event: a listing was published or changed; the supply/demand list reloads.
 */
public class SupplyRefreshBus {
}

package com.tellalin.titaniumdioxide.bus;

/**
 * Event: the collected listings changed; the collection lists reload.
 */
public class SupplyDemandRefreshBus {
}

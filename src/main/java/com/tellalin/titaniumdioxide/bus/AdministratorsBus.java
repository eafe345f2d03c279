package com.tellalin.titaniumdioxide.bus;

/**
 * Event posted when the offer or mine tab is chosen.
 */
public class AdministratorsBus {
}

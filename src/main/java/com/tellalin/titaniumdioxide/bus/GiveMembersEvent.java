package com.tellalin.titaniumdioxide.bus;

/**
 * Event: the user was given a membership; MainActivity shows GiveVipDialog.
 */
public class GiveMembersEvent {
}

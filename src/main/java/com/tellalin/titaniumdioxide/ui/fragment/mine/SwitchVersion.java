/*
 * Enum with two constants, OLD and NEW, and no other members.
 */
package com.tellalin.titaniumdioxide.ui.fragment.mine;

public enum SwitchVersion {
     OLD,NEW
}

/*
 * Immutable event holding one tab name, set on construction and read through getContent.
 */
package com.tellalin.titaniumdioxide.bus;

/**
 * Event asking the supply/demand list to select a tab: "supply" or "buy".
 */
public class SupplyFragmentBus {
    private String content;

    public SupplyFragmentBus(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

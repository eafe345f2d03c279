/*
 * Only forwards the context to LinearLayoutManager's constructor, which gives vertical
 * orientation; nothing is overridden, so sizing is the parent class's own.
 */
package com.tellalin.titaniumdioxide.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager of the lists that sit inside the scrolling home page and size to their rows.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}

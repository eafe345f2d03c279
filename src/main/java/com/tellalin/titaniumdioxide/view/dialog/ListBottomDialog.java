/*
 * The ListView is the whole content, pinned to the bottom of the screen at full width. setList
 * supplies the rows, and setCallback receives the tapped position.
 */
package com.tellalin.titaniumdioxide.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A list of choices at the bottom of the screen; a tap closes it and reports the position.
 */
public class ListBottomDialog extends Dialog {

    private final ListView mListView;
    /**
     * Must be set before a row is tapped, since the click handler calls it without a check.
     */
    private Callback callback;

    public ListBottomDialog(Activity activity) {
        super(activity);
        mListView = new ListView(activity);
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is closed before the callback runs, so the callback sees it already
            // dismissed.
            dismiss();
            callback.onItemClick(position);
        });
        setContentView(mListView);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each call replaces the adapter with a new one over the given list.
     */
    public void setList(ArrayList<String> list) {
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onItemClick(int position);
    }
}

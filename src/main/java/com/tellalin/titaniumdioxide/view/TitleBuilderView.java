/*
 * Each instance looks the views up once, and every setter returns this, so a screen builds its bar
 * in one chained expression.
 */
package com.tellalin.titaniumdioxide.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalin.titaniumdioxide.R;

/**
 * Fills the title bar (layout_title) that the activity's layout includes: left image, its click
 * listener and the middle title.
 */
public class TitleBuilderView {
    private ImageView leftImageView;
    private TextView middleTextView;

    /**
     * Must run after the activity's content view is set. Without those ids, findViewById returns
     * null and the setters then throw.
     */
    public TitleBuilderView(Activity activity) {
        leftImageView = activity.findViewById(R.id.title_left_imageview);
        middleTextView = activity.findViewById(R.id.title_middle_textview);
    }

    public TitleBuilderView setLeftImageRes(int resId) {
        leftImageView.setImageResource(resId);
        return this;
    }

    public TitleBuilderView setMiddleTitleText(String text) {
        middleTextView.setText(text);
        return this;
    }

    /**
     * Only the left image view receives the listener.
     */
    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        leftImageView.setOnClickListener(listener);
        return this;
    }
}

/*
 * The runnable poll reschedules itself on the view's own message queue, so start() and
 * onDetachedFromWindow() only add or remove that one callback.
 */
package com.tellalin.titaniumdioxide.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself slowly sideways (the notice line): after start() it moves
 * 2 px every 16 ms and starts over from the first row at the end; leaving the window ends it.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Posting itself again at the end keeps the loop alive until removeCallbacks(poll) runs.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // canScrollHorizontally(1) turns false once the last row is fully shown, and that
            // triggers the jump back.
            if (canScrollHorizontally(1)) {
                scrollBy(2, 0);
            } else {
                scrollToPosition(0);
            }
            postDelayed(this, 16);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing first means a second start() restarts the loop instead of running two loops at
        // double speed.
        removeCallbacks(poll);
        postDelayed(poll, 16);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(poll);
    }
}

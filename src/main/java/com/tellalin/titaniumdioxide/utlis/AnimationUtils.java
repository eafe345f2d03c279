/*
 * Builds the pair of vertical slide animations that show and hide a panel.
 */
package com.tellalin.titaniumdioxide.utlis;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for the release panel: in from the bottom edge and out to it.
 */
public class AnimationUtils {

    /**
     * X stays at 0. Y runs from 1 parent height, fully below, to 0, the panel's own place. No
     * duration is set here, so the caller sets one before starting.
     */
    public static Animation inFromBottomAnimation(Context context) {
        return new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
    }

    /**
     * The reverse: Y goes from 0 to 1 parent height and ends just past the bottom edge.
     */
    public static Animation outToBottomAnimation(Context context) {
        return new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
    }
}

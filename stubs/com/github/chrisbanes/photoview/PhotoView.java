// Stand-in for com.github.chrisbanes.photoview.PhotoView (an unserved library): a small working
// replacement written for this project.
package com.github.chrisbanes.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** Shows a picture fitted to the view (no zoom in this stand-in). */
public class PhotoView extends AppCompatImageView {

    /**
     * No pinch zoom or pan here, unlike the library's PhotoView.
     */
    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}

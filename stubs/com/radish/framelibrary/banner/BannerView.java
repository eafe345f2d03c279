// Stand-in for com.radish.framelibrary.banner.BannerView (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plain container that the project's SetAdvertisementViewUtil fills with the ads. */
public class BannerView extends FrameLayout {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

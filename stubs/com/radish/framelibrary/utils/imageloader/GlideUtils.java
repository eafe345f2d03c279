// Stand-in for com.radish.framelibrary.utils.imageloader.GlideUtils (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Image loading on Glide; a radius gives rounded corners of that many pixels. */
public class GlideUtils {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImg(Context context, String url, int radius, ImageView imageView) {
        Glide.with(context).load(url).transform(new RoundedCorners(radius)).into(imageView);
    }

    public static void loadImg(Context context, int resId, int radius, ImageView imageView) {
        Glide.with(context).load(resId).transform(new RoundedCorners(radius)).into(imageView);
    }
}

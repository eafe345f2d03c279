package com.tellalin.titaniumdioxide.utlis.configuration;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;

/**
 * Album filter for GIFs: the smallest width and height and the largest size in bytes that the
 * album may offer.
 */
public class GifSizeFilter extends BaseFilter {
    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }
}

/*
 * Declares an album filter that takes a minimum GIF width and height and a maximum byte size, but
 * its constructor body is empty.
 */
package com.tellalin.titaniumdioxide.utlis.configuration;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;

/**
 * Album filter for GIFs (smallest width and height, largest size in bytes). The album is the
 * system picker, which applies no filter, so the limits are not kept.
 */
public class GifSizeFilter extends BaseFilter {

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
    }
}

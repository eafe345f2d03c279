// Stand-in for com.zhongjh.common.entity.MediaExtraInfo (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.common.entity;

/** Width, height and duration (ms) of a video. */
public class MediaExtraInfo {
    private final int width;
    private final int height;
    private final long duration;

    public MediaExtraInfo(int width, int height, long duration) {
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }
}

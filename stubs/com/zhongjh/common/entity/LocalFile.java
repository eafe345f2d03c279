// Stand-in for com.zhongjh.common.entity.LocalFile (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.common.entity;

/** One picked file: its path, mime type and (for a video) size and duration. */
public class LocalFile {
    private final String path;
    private final String mimeType;
    private int width;
    private int height;
    private long duration;

    public LocalFile(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

// Stand-in for com.zhongjh.common.entity.LocalFile (an unserved library): a small working replacement written for
// this project.
package com.zhongjh.common.entity;

/** One picked file: its path, mime type and (for a video) width; height and duration are only accepted. */
public class LocalFile {
    private final String path;
    private final String mimeType;
    private int width;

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

    public void setHeight(int height) {
    }

    public void setDuration(long duration) {
    }
}

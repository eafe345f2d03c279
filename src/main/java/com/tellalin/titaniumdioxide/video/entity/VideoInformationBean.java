/*
 * Plain bean for one video, filled from the list JSON by fastjson through its setters and read by
 * the row binding and the tap handling of the list screen.
 */
package com.tellalin.titaniumdioxide.video.entity;

import java.io.Serializable;

/**
 * One video; travels in an Intent, so it is Serializable.
 */
public class VideoInformationBean implements Serializable {
    private String id;
    /**
     * Compared with the userId stored in SPUtils to decide whether a tapped video opens for
     * editing or for playing.
     */
    private String userId;
    private String describe;
    /**
     * The playable address, which also serves as the thumbnail source when videoPic is empty.
     */
    private String videoAddress;
    /**
     * Optional picture URL; when it is empty, the row shows videoAddress instead.
     */
    private String videoPic;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

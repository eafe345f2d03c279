/*
 * Envelope of an upload answer. It holds an int code, unlike the text codes of the other
 * envelopes, and a UrlBean with the list of addresses.
 */
package com.tellalin.titaniumdioxide.entity.mine;

import java.util.List;

/**
 * Answer of the upload: code 1 = success, url.https = the addresses of the stored files.
 */
public class SavePhotoBean {
    private int code;
    private UrlBean url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    /**
     * Addresses of the uploaded files.
     */
    public static class UrlBean {
        /**
         * One entry per stored file; null if the answer has no https field.
         */
        private List<String> https;

        public List<String> getHttps() {
            return https;
        }

        public void setHttps(List<String> https) {
            this.https = https;
        }
    }
}

/*
 * Envelope of a version check: the status code as text and a DataBean holding the version fields,
 * reached through getData().
 */
package com.tellalin.titaniumdioxide.entity.other;

/**
 * The newest app version on the server: its code, name and download address.
 */
public class VersionBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The version's fields.
     */
    public static class DataBean {
        /**
         * Numeric version, 0 when the answer omits it, while versionName holds the text form.
         */
        private int versionCode;
        private String versionName;
        /**
         * Download address as text; null when the answer omits it.
         */
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}

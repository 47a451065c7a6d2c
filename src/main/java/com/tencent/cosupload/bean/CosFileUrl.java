package com.tencent.cosupload.bean;

/**
 * The addresses the upload service hands out for one file: a signed, short-lived URL to upload it
 * to and the URL it can be downloaded from afterwards.
 */
public class CosFileUrl {

    private String tmpSignUrl;
    private String downloadUrl;

    public String getTmpSignUrl() {
        return tmpSignUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

package com.tencent.ams.adcore.data;

/**
 * A video material that the video info server resolved from a vid: its playable url, md5 and file
 * size; progress and time are left for the download to fill in.
 */
public class AdCoreFodderItem {

    public String url;
    public String vid;
    public int fileSize;
    public int progress;
    public String md5;
    public String format;
    public long time = -1;

    public AdCoreFodderItem(String vid, String md5, String url, int fileSize, String format) {
        this.vid = vid;
        this.md5 = md5;
        this.url = url;
        this.fileSize = fileSize;
        this.format = format;
    }

    @Override
    public String toString() {
        return "AdCoreFodderItem{vid=" + vid + ", url=" + url + ", md5=" + md5 + ", fileSize=" + fileSize + "}";
    }
}

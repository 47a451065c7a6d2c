package com.tencent.ams.mosaic.jsengine.common.download;

/**
 * Stands in for the dynamic ad engine's download request: the address, its md5 (may be null), and
 * the folder and file name to save to.
 */
public class DownloadRequest {
    private final String url;
    private final String md5;
    private final String dir;
    private final String fileName;

    public DownloadRequest(String url, String md5, String dir, String fileName) {
        this.url = url;
        this.md5 = md5;
        this.dir = dir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getDir() {
        return dir;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return "DownloadRequest{url='" + url + "', md5='" + md5 + "', dir='" + dir + "', fileName='" + fileName + "'}";
    }
}

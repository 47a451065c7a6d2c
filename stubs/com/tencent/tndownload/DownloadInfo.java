package com.tencent.tndownload;

/**
 * Stand-in for the download record of the TN download SDK (outside code): what a download
 * listener is told of a download, its id and name, its total size in bytes and how often progress
 * is reported.
 */
public class DownloadInfo {

    public String id;
    public String name;
    /** Total size in bytes; 0 while unknown. */
    public long totalSize;
    /** Milliseconds between progress reports. */
    public long updateInterval;
}

/*
 * Public-field holder for file details such as duration, size, name, path and dimensions; code and
 * url start empty, and fileName and filePath start null.
 */
package com.tencent.qqlive.tvkplayer.report.quality.feitian;

public class FileInfo {
    public long durationMs;
    public long sizeBytes;
    public String fileName;
    public String filePath;
    public int width;
    public int height;
    public String code = "";
    public long startMs;
    public long endMs;
    public String url = "";
    public int urlIndex;
    public int vt;
}

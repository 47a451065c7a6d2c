package com.tencent.halley.downloader;

/**
 * Stand-in for the Halley download SDK's task priorities (outside code).
 */
public enum DownloaderTaskPriority {
    URGENT, HIGH, NORMAL, LOW
}

package com.tencent.halley.downloader;

/**
 * Stand-in for the Halley download SDK's task categories (outside code).
 */
public enum DownloaderTaskCategory {
    Cate_DefaultMass, Cate_DefaultEase
}

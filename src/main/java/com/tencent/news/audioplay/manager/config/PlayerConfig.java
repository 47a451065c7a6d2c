package com.tencent.news.audioplay.manager.config;

/**
 * Paths, size limits and retry count used by the player cache and proxy.
 */
public interface PlayerConfig {
    /**
     * @return 下载路径
     */
    String getDownloadDir();

    /**
     * @return 缓存文件的路径
     */
    String getCacheDir();

    /**
     * @return 缓存文件的最大字节数
     */
    int getMaxCacheSize();

    /**
     * @return 读取资源时， 每次的最大内存
     */
    int getChunkSize();

    /**
     * @return 最大重试次数
     */
    int getMaxRetryCount();

    /**
     * @return 缓存目录所在磁盘至少要留出的字节数
     */
    long getMinAvailableSpace();
}

package com.tencent.news.audioplay.manager.config;

import com.tencent.news.audioplay.common.AudioFileUtils;

public class DefaultPlayerConfig implements PlayerConfig {
    /**
     * Evaluated once at class load; every path below is built under the app files dir.
     */
    public static final String basePath = AudioFileUtils.getFilesDir() + "/";

    public static DefaultPlayerConfig create() {
        return new DefaultPlayerConfig();
    }

    /**
     * @return 下载路径
     */
    @Override
    public String getDownloadDir() {
        return basePath + "TTProxy/DownloadFiles/";
    }

    /**
     * @return 缓存文件的路径
     */
    @Override
    public String getCacheDir() {
        return basePath + "TTProxy/CacheFiles/";
    }

    /**
     * @return 缓存文件的最大字节数
     */
    @Override
    public int getMaxCacheSize() {
        // 50 MiB = 52,428,800 bytes.
        return 50 * 1024 * 1024;
    }

    /**
     * @return 读取资源时， 每次的最大内存
     */
    @Override
    public int getChunkSize() {
        // 600 KiB = 614,400 bytes per read.
        return 600 * 1024;
    }

    /**
     * @return 最大重试次数
     */
    @Override
    public int getMaxRetryCount() {
        return 10;
    }

    /**
     * @return 缓存目录所在磁盘至少要留出的字节数
     */
    @Override
    public long getMinAvailableSpace() {
        // 10 MiB must stay free before the proxy writes more cache.
        return 10L * 1024 * 1024;
    }
}

package com.tencent.falco.base.libapi.downloader;

/**
 * 下载任务状态的回调
 */
public interface IDownLoaderListener {
}

package com.tencent.falco.base.libapi.downloader;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;

/**
 * 下载模块接口的定义
 *
 */
public interface DownLoaderInterface extends Component2 {
    /**
     * 下载配置接口的定义
     */
    interface DownloadConfig {

    }

    /**
     * Redeclared here from Component2 so the downloader's lifecycle methods are listed in one
     * place.
     */
    @Override
    void clearEventOutput();

    @Override
    void onCreate(Context context);

    @Override
    void onDestroy();

    /**
     * 初始化
     * @param config 下载配置
     */
    void init(DownloadConfig config);

    /**
     * 开始下载任务
     * @param taskKey 任务的key
     * @param url 任务下载的地址
     * @param priority 该任务的优先级
     * @param ringBufSizeInMB 缓冲区大小（MB）
     * @param callback 下载任务状态的回调
     */
    void start(String taskKey, String url, int priority, int ringBufSizeInMB, IDownLoaderListener callback);

    /**
     * 取消该任务的下载
     * @param taskKey 任务的key
     */
    void cancel(String taskKey);

    /**
     * 暂停该任务的下载
     * @param taskKey 任务的key
     */
    void pause(String taskKey);

    /**
     * 恢复该任务的下载
     * @param taskKey 任务的key
     */
    void resume(String taskKey);

    /**
     * 获取下载状态
     * @param taskKey 任务的key
     * @return 下载状态
     */
    int getDownloaderState(String taskKey);
}

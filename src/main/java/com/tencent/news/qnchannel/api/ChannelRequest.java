package com.tencent.news.qnchannel.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

/**
 * 频道数据请求接口
 * <p>
 * 定义频道数据请求的执行、结果处理、状态查询和取消
 * </p>
 *
 * @see ChannelManager#startRequest(ChannelRequest, ChannelRequest)
 */
public interface ChannelRequest {

    /**
     * 处理请求结果，在工作线程中调用
     *
     * @param config 频道配置数据
     */
    @WorkerThread
    void handleResult(ChannelConfig2 config);

    /**
     * 执行请求
     *
     * @param callback 请求回调，不能为 null
     * @param reason   请求原因
     */
    void execute(@NonNull RequestCallback callback, @ChannelRequestType int reason);

    /**
     * 判断任务是否正在执行
     *
     * @return true-任务正在执行
     */
    boolean isRunning();

    /**
     * 取消任务
     *
     * @return true-取消成功
     */
    boolean cancel();

    /**
     * Outcome of ChannelRequest.execute; each run is expected to end in exactly one of onSuccess
     * or onError.
     */
    interface RequestCallback {
        /**
         * Result may be null, so handlers must not assume a payload on success.
         */
        void onSuccess(@Nullable Object result);

        /**
         * Error code semantics are set by the implementation of execute.
         */
        void onError(int errorCode, String message);
    }
}

package com.tencent.news.topic.pubweibo.mananger;

import com.tencent.news.log.LogFacade;

/**
 * 发布页拍摄与视频压缩的日志入口：CameraTextureView 持有它，压缩参数计算（BaseFormatStrategy）经它打日志
 */
public class CameraManager {

    public static final String TAG = "CameraManager";

    /**
     * Writes one line of the camera/compress flow to the app log under {@link #TAG}.
     */
    public static void log(String msg) {
        LogFacade.info(TAG, msg);
    }
}

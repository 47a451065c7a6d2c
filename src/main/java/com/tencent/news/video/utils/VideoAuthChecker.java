package com.tencent.news.video.utils;

import android.content.Context;

import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;

/**
 * 视频鉴权服务（通过 Services 获取）：判断一次播放是否需要用户授权（如跳过广告），并发起授权。
 */
public interface VideoAuthChecker {

    boolean needAuth(VideoParams params, VideoReportInfo info);

    void requestAuth(Context context, VideoParams params, Callback callback);

    /**
     * 授权结果
     */
    interface Callback {
        void onSuccess();

        void onCancel();
    }
}

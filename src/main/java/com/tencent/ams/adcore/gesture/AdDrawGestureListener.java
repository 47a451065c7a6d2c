package com.tencent.ams.adcore.gesture;

import java.util.Map;

/**
 * 刷刷刷样式回调
 */
public interface AdDrawGestureListener {

    /**
     * 开始评估刷刷刷样式
     */
    void onGestureStart();

    /**
     * 定制化View被添加到容器中
     */
    void onGestureViewAdded();

    /**
     * 移除定制化View
     */
    void onGestureViewRemoved();

    /**
     * 结束评估刷刷刷样式
     *
     * @param isNeedDisplayAd 是否需要展示刷刷刷样式广告
     * @param extraMap 其他信息
     */
    void onGestureResult(boolean isNeedDisplayAd, Map<String, String> extraMap);
}

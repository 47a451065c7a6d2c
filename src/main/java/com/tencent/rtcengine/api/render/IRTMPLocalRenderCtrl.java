package com.tencent.rtcengine.api.render;

import android.graphics.Rect;
import android.view.ViewGroup;
import com.tencent.rtcengine.api.render.data.RTCRenderParams;
import java.lang.ref.WeakReference;

/**
 * 本地预览渲染控制，RTMP 推流。
 */
public interface IRTMPLocalRenderCtrl {
    void setLocalRenderParams(RTCRenderParams localRenderParams);

    void setLocalRenderParentView(WeakReference<ViewGroup> parentView);

    void setLocalRenderRect(Rect area);
}

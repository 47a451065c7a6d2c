package com.tencent.rtcengine.api.render;

import android.graphics.Rect;
import android.view.ViewGroup;
import com.tencent.rtcengine.api.render.data.RTCRenderParams;
import java.lang.ref.WeakReference;

/**
 * 本地预览渲染控制，TRTC 引擎。
 */
public interface IRTCLocalRenderCtrl {
    void setLocalRenderParams(RTCRenderParams localRenderParams);

    void setLocalRenderParentView(WeakReference<ViewGroup> parentView);

    void setLocalRenderRect(Rect area);
}

package com.tencent.rtcengine.core.trtc.room;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 远端用户的画面 View：按用户 id 建一个 TXCloudVideoView 铺满业务给的父 View，停止拉流时从父 View 摘下。
 * 主房间与子房间共用，同一用户只保留一个 View。
 */
public class RemoteViewHelper {

    private static final String TAG = "RemoteViewHelper";

    private static final Map<String, WeakReference<TXCloudVideoView>> remoteViews = new HashMap<>();

    /**
     * 绑定新 View 之前，清掉该用户的旧 View。
     */
    public static void prepare(String userId) {
        release(userId);
    }

    /**
     * 新建该用户的 View 并加到父 View 中；父 View 已回收时只建不加。
     */
    public static synchronized TXCloudVideoView create(String userId, WeakReference<ViewGroup> parentRef, Context context) {
        TXCloudVideoView videoView = new TXCloudVideoView(context);
        ViewGroup parent = parentRef == null ? null : parentRef.get();
        if (parent != null) {
            parent.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            Logger2.w(TAG, "create: parent view is gone, uid=" + userId);
        }
        remoteViews.put(userId, new WeakReference<>(videoView));
        return videoView;
    }

    /**
     * 把该用户的 View 从父 View 摘下并丢弃。
     */
    public static synchronized void release(String userId) {
        WeakReference<TXCloudVideoView> ref = remoteViews.remove(userId);
        detach(ref);
    }

    /**
     * 摘下并丢弃所有用户的 View。
     */
    public static synchronized void reset() {
        Iterator<Map.Entry<String, WeakReference<TXCloudVideoView>>> it = remoteViews.entrySet().iterator();
        while (it.hasNext()) {
            detach(it.next().getValue());
            it.remove();
        }
    }

    private static void detach(WeakReference<TXCloudVideoView> ref) {
        TXCloudVideoView view = ref == null ? null : ref.get();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

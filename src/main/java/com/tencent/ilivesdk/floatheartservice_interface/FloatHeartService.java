package com.tencent.ilivesdk.floatheartservice_interface;

import android.util.SparseIntArray;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.floatheartservice_interface.model.HeartCountItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞(飘爱心)服务: 爱心素材, 发送点赞, 收到他人点赞的推送
 */
public interface FloatHeartService extends Component2 {

    void init(FloatHeartServiceContext context);

    void addListener(FloatHeartListener listener);

    void removeListener(FloatHeartListener listener);

    /** 该id的爱心素材地址, 没有时为null */
    String getHeartUrl(int heartId);

    /** 加载爱心素材, 完成后给出可用的爱心id */
    void loadHeartIds(AnimationCallback callback);

    /** 发送点赞: 爱心id -> 个数 */
    void sendHearts(SparseIntArray counts, HeartSendCallback callback);

    interface FloatHeartListener {
        /** 收到的点赞(不含自己发的) */
        void onHeartCountsReceived(ArrayList<HeartCountItem> items);

        /** 房间的点赞总数 */
        default void onTotalCount(long total) {
        }

        /** 某用户送出了一批点赞 */
        default void onFreeLoveSent(String userNick, int count) {
        }

        default void onTimeTick(long duration) {
        }

        default void onUserAction(String userId, int actionType) {
        }
    }

    interface AnimationCallback {
        /** 可用的爱心id, 加载失败时为null */
        void onHeartIdsReady(List<Integer> ids);
    }

    interface HeartSendCallback {
        void onResult(boolean success, int code, String msg);
    }
}

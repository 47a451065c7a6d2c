/*
 * The audience list UI component. It takes a RoomAudienceAdapter, an IModule and click listeners,
 * and receives the anchor, room and host ids through onEnterRoom. It exposes its pan data and
 * model, tells a ListDataReceiver when pan data arrives, and has switches for the popularity
 * display.
 */
package com.tencent.ilive.uicomponent.roomswitchui_interface;

import android.view.View;

import com.tencent.ilive.uicomponent.UIOuter;

import java.util.List;

public interface RoomAudienceUIInterface extends UIOuter {
    void updatePopularityNumber(int popularity);

    List<AudienceUser> getListPanData();

    RoomAudienceUIModelInterface getModel();

    void setListDataReceiver(ListDataReceiver receiver);

    /* pan 数据 接收 回调*/
    interface ListDataReceiver {
        void onReceive();
    }

    void setAudienceAdapter(RoomAudienceAdapter adapter);

    void initIModule(IModule iModule);
    /**
     * pan 中粉丝数标识开关
     *
     * @param isEnable 是否显示粉丝数
     */
    void setPopularityEnable(boolean isEnable);

    /**
     * 是否显示富分享小助手
     */
    void setDisableRankUserPopularity(boolean disable);

    void showUserListPan(AudienceClickListener audienceClickListener);

    void initListPanView(View view);

    void setAudienceClickListener(AudienceClickListener audienceClickListener);

    void onEnterRoom(long anchorId, long roomId, long hostUid);
}

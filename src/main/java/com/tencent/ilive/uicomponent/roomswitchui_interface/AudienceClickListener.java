package com.tencent.ilive.uicomponent.roomswitchui_interface;

import android.view.View;

/**
 * 房间观众列表 点击回调
 */
public interface AudienceClickListener {
    // 查看更多
    int AUDIENCE_MORE = 0;

    /**
     * 头像 点击回调
     *
     * @param action AUDIENCE_MORE 等
     * @param view   被点击的 View
     */
    void onClick(int action, View view);

    /**
     * user 信息页面点击回调
     */
    void onUserClick(AudienceUser audienceUser, View v, boolean isLiveUser, boolean isAdmin);
}

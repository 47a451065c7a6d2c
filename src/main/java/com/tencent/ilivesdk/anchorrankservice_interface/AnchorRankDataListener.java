package com.tencent.ilivesdk.anchorrankservice_interface;

import com.tencent.ilivesdk.anchorrankservice_interface.model.AnchorRankDataList;

/**
 * A callback that receives the converted rank tag list each time the rank service dispatches a
 * push.
 */
public interface AnchorRankDataListener {

    /**
     * 主播排位赛标签信息
     *
     * @param data
     */
    void onRankDataReceived(AnchorRankDataList data);
}

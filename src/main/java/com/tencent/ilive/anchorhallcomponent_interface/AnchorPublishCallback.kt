/*
 * Receives three notifications about one anchor's publishing (started, stopped and updated), each
 * carrying a SingleAnchorPublishInfo.
 */
package com.tencent.ilive.anchorhallcomponent_interface

import com.tencent.ilive.base.model.SingleAnchorPublishInfo

interface AnchorPublishCallback {

    /**
     * 开始直播
     */
    fun onPublishStarted(info: SingleAnchorPublishInfo)

    /**
     * 结束直播
     */
    fun onPublishStopped(info: SingleAnchorPublishInfo)

    /**
     * 直播信息更新
     */
    fun onPublishUpdated(info: SingleAnchorPublishInfo)
}

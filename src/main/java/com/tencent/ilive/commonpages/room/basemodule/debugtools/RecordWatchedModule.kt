/*
 * On each visibility change, this room module passes the current news room info to
 * removeWatchedRecord and logs an error when that call returns false.
 */
package com.tencent.ilive.commonpages.room.basemodule.debugtools

import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.recordwatchedlive.removeWatchedRecord

class RecordWatchedModule : RoomBizModule() {


    override fun onVisibleToUser(visible: Boolean) {
        super.onVisibleToUser(visible)
        // This runs for both true and false visibility, and a null guestUseCase passes null on.
        val newsRoomInfoData = guestUseCase?.newsRoomInfo
        if (!removeWatchedRecord(newsRoomInfoData)) {
            // A missing room id or title is logged as 0 or an empty string.
            Logger2.e(
                "RecordWatchedModule", "存储失败，房间信息：${
                    newsRoomInfoData?.roomInfo?.roomId ?: 0L
                } -- ${
                    newsRoomInfoData?.roomInfo?.roomTitle ?: ""
                }"
            )
        }
    }

}

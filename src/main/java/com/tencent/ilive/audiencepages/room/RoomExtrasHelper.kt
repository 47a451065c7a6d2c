/*
 * Copies the cmsid and calendar_info values from a launching Intent into RoomSwitchParams.extras.
 * It then reads them back from those extras or from EnterRoomInfo.bizExtData, using the same
 * string keys on both sides.
 */
package com.tencent.ilive.audiencepages.room

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchParams
import com.tencent.news.model.pojo.CalendarInfo

object RoomExtrasHelper {

    @JvmStatic
    fun copyExtrasFromIntent(params: RoomSwitchParams, intent: Intent) {
        // Reuses the caller's biz_ext_data bundle when present, so its entries survive and the two
        // keys are added on top.
        val bizExtData = intent.getBundleExtra("biz_ext_data") ?: Bundle()
        val cmsId = intent.getStringExtra("cmsid")
        if (!TextUtils.isEmpty(cmsId)) {
            bizExtData.putString("cmsid", cmsId)
        }
        // This put runs unconditionally, so a missing extra stores null under calendar_info.
        bizExtData.putParcelable("calendar_info", intent.getParcelableExtra<CalendarInfo>("calendar_info"))
        params.extras = bizExtData
    }

    @JvmStatic
    fun getCmsId(params: RoomSwitchParams): String? {
        return if (params.extras != null) {
            params.extras?.getString("cmsid")
        } else {
            null
        }
    }

    @JvmStatic
    fun getCmsIdFromEnterInfo(enterRoomInfo: EnterRoomInfo?): String {
        val extras: Bundle? = enterRoomInfo?.bizExtData
        if (extras != null) {
            extras.getString("cmsid")?.let {
                return it
            }
        }
        // Returns an empty string rather than null when the info, its bundle or the key is absent,
        // unlike getCmsId.
        return ""
    }

    @JvmStatic
    fun getCalendarInfo(params: RoomSwitchParams): CalendarInfo? {
        val extras = params.extras
        return extras?.getParcelable<CalendarInfo>(("calendar_info")) as? CalendarInfo
    }
}

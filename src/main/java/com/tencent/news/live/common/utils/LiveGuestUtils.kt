/*
 * Copies a mini card's user identity fields (uin, business uid, media id, uid, coral uid, nick and
 * avatar url) into a new GuestInfo, field by field.
 */
package com.tencent.news.live.common.utils

import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo
import com.tencent.news.model.pojo.GuestInfo

object LiveGuestUtils {
    @JvmStatic
    fun toGuestInfo(info: MiniCardUidInfo): com.tencent.news.model.pojo.GuestInfo {
        return GuestInfo().apply {
            this.uin = info.coral_uin
            this.suid = info.businessUid
            this.mediaid = info.media_id
            // uid goes through toString before setUid, unlike the other fields, which are assigned
            // directly.
            this.setUid(info.uid.toString())
            this.coral_uid = info.coral_uid
            this.nick = info.nick
            this.icon = info.headUrl
        }
    }
}

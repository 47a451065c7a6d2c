/*
 * Decides whether a guest portrait should show a live pendent and, on click, opens that guest's
 * live room. Both paths need a non-blank liveAnimPendentSize in the size config and a
 * LiveRoomInfo, from resolveLiveRoom, whose isLiving is true. The click handler picks a rose room
 * or a general live link depending on the item, and it reports whether it took the click.
 */
package com.tencent.news.user.impl

import android.content.Context

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.LiveRoomInfo
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.user.api.GuestPortraitChecker
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil

@Service
class LivePendentHelper : GuestPortraitChecker {
    override fun canShowPortrait(info: GuestInfo?, portraitSize: PortraitSizeConfig?): Boolean {
        // A null config, a null size or a blank size all count as having no pendent, so the method
        // returns false before room info is checked.
        val hasPendent = portraitSize?.liveAnimPendentSize?.isNotBlank() == true
        
        if (!hasPendent) {
            return false
        }
        
        val resolvedLiveInfo = resolveLiveRoom(info?.liveInfo)
        val inLiving = resolvedLiveInfo?.isLiving == true
        return inLiving
    }

    override fun handlePortraitClick(context: Context?, item: Item?, info: GuestInfo?, portraitSize: PortraitSizeConfig?): Boolean {
        // A null context returns false without any checks.
        return context?.let {
            val hasPendent = portraitSize?.liveAnimPendentSize?.isNotBlank() == true
            if (!hasPendent) return false
            // A null room info, or one that is not living, leaves the click to the caller by
            // returning false.
            val resolvedLiveInfo = resolveLiveRoom(info?.liveInfo) ?: return false
            if (!resolvedLiveInfo.isLiving) return false

            // The rose-room call also passes item.id; both calls fall back to an empty channel
            // when none is set.
            if (item != null && item.isRoseLive) {
                Services.get(LiveRoomApi::class.java)?.toRoseRoom(context, resolvedLiveInfo.roomID, item.id, item.contextInfo.channel ?: "", "40037")
            } else {
                // If Services.get returns null, no room opens, but the method still returns true.
                Services.get(LiveRoomApi::class.java)?.toLiveLink(context, resolvedLiveInfo.roomID, item?.contextInfo?.channel ?: "", "40037")
            }
            true
        } ?: false
    }

    // 调试环境下可通过开关模拟一个直播中的房间
    fun resolveLiveRoom(fromSrv: LiveRoomInfo?): LiveRoomInfo? {
        // Only when debug mode and the enable_portrait_live_pendent preference are both on is the
        // server value replaced by a fixed LiveRoomInfo, whatever fromSrv holds.
        return if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("enable_portrait_live_pendent", false)) {
            LiveRoomInfo("1359746074", "1")
        } else {
            fromSrv
        }
    }
}

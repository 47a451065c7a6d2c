/*
 * Serves plugin requests about other users: it turns the untyped map a plugin sends into a host
 * GuestInfo. It then uses the host's UserFocusCache to follow, unfollow or check follow state, or
 * SchemeUrlBuilder and RouterFacade to open that user's page. The follow, query and page-opening
 * methods all start with convertToGuestInfo, so the map's keys and value types decide what the
 * host sees. init registers a new instance under guest_service.
 */
package com.tencent.news.replugin

import android.content.Context

import com.tencent.news.cache.UserFocusCache
import com.tencent.news.dlplugin.ServiceManager
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService
import com.tencent.news.dlplugin.plugin_interface.account.guest.IGuestInfoService
import com.tencent.news.log.LogFacade
import com.tencent.news.managers.jump.SchemeUrlBuilder
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.RouterFacade

class PluginGuestInfoService : IGuestInfoService {
    private fun convertToGuestInfo(guestInfo: MutableMap<String?, Any?>?): GuestInfo {
        // Each known key is copied only when its value is a String, so any other type or a missing
        // key leaves that field null. A null map yields an empty GuestInfo.
        if (guestInfo == null) return GuestInfo()
        val guestData = GuestInfo()
        guestData.uid = guestInfo["uid"] as? String
        guestData.suid = guestInfo["suid"] as? String
        guestData.uin = guestInfo["uin"] as? String
        guestData.mediaid = guestInfo["mediaid"] as? String
        guestData.chlid = guestInfo["chlid"] as? String
        guestData.coral_uid = guestInfo["coral_uid"] as? String
        guestData.openid = guestInfo["openid"] as? String
        guestData.nick = guestInfo["nick"] as? String
        guestData.chlname = guestInfo["chlname"] as? String
        guestData.desc = guestInfo["desc"] as? String
        guestData.head_url = guestInfo["head_url"] as? String
        guestData.icon = guestInfo["icon"] as? String
        guestData.sex = guestInfo["sex"] as? String
        guestData.home_page_type = guestInfo["home_page_type"] as? String
        // fansnum is normalised to a decimal string: "120" stays "120", while "12k", a missing key
        // or a non-String such as the Int 120 all become "0".
        guestData.fansnum = ((guestInfo["fansnum"] as? String)?.toIntOrNull() ?: 0).toString()
        guestData.subCount = guestInfo["subCount"] as? String

        return guestData
    }

    private fun isFollowedFromHost(guestData: GuestInfo): Boolean {
        return UserFocusCache.getInstance().isFocused(guestData)
    }

    override fun stringOnly(): Boolean {
        return false
    }

    override fun cancelFollow(guestInfo: MutableMap<String?, Any?>?, callback: IGuestInfoService.IFollowCallback?) {
        val guestData = convertToGuestInfo(guestInfo)
        // The change is applied to the host cache only, and the callback is not invoked here or in
        // follow.
        UserFocusCache.getInstance().changeFocus(guestData, false, guestData.subCount.toString())
    }

    override fun follow(guestInfo: MutableMap<String?, Any?>?, callback: IGuestInfoService.IFollowCallback?) {
        val guestData = convertToGuestInfo(guestInfo)
        UserFocusCache.getInstance().changeFocus(guestData, true, guestData.subCount.toString())
    }

    override fun isFollowed(guestInfo: MutableMap<String?, Any?>?, callback: IGuestInfoService.IFollowCallback?) {
        // Answers synchronously from the host cache. With a null callback the safe call skips its
        // argument, so no conversion or lookup happens.
        callback?.followStatus(isFollowedFromHost(convertToGuestInfo(guestInfo)))
    }

    override fun startUserDetailPage(context: Context, guestInfo: MutableMap<String?, Any?>?) {
        val guestData = convertToGuestInfo(guestInfo)

        // The URL source is picked in this order: mediaid when isOM is true, otherwise a non-blank
        // suid, otherwise coral_uid with uin. For example, mediaid null, suid "  ", coral_uid "c1"
        // and uin "u1" fall to the last branch, because a blank suid does not count.
        val jumpUrl: String? = if (guestData.isOM) {
            SchemeUrlBuilder.buildMediaUrlByCpid(guestData.mediaid, "")
        } else if (!guestData.suid.isNullOrBlank()) {
            SchemeUrlBuilder.buildMediaUrlBySuid(guestData.suid, "")
        } else {
            SchemeUrlBuilder.buildMediaUrlByCuid(guestData.coral_uid, guestData.uin, "")
        }

        // Without a media id or suid, both coral uid and uin are needed to open the page
        if ((guestData.mediaid.isNullOrEmpty()) && guestData.suid.isNullOrBlank() && (guestData.coral_uid.isNullOrEmpty() || guestData.uin.isNullOrEmpty())) {
            LogFacade.error("PluginGuestInfoService", "startUserDetailPage has been in error because params is illegal mediaId:${guestData.mediaid} guest suid:${guestData.suid} uin:${guestData.uin}")
            return
        }
        // This line is reached only when the check above passes, so navigation uses the URL chosen
        // earlier.
        RouterFacade.requestFromString(context, jumpUrl).navigate()
    }

    override fun invoke(method: String?, args: HashMap<String?, String?>?, responses: IRuntimeService.IRuntimeResponse?): String? {
        return null
    }

    companion object {
        @JvmStatic
        fun init() {
            val provider = ServiceManager.ServiceProvider()
            provider.addFitCode("0.1")
            provider.setService(PluginGuestInfoService())
            provider.register("guest_service")
        }
    }
}

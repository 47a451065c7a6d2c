/*
 * Builds share payloads for a live room. createShareModel fills a ShareParams from computed
 * getters: title, description, image, a text extra and a jump URL. Each getter first tries the
 * share info from the room extra info provider, then falls back to room data held by guestUseCase.
 * The image falls back further to a remote-config image and finally a built-in one. Each getter
 * recomputes on every read, so a model reflects room state at the moment it is built.
 * getShareInfoForChannel returns null when guestUseCase, its news room info or its room info is
 * null, and also for any channel other than the five it lists.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.text.TextUtils
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.sharecomponent_interface.model.ShareChannel
import com.tencent.ilive.sharecomponent_interface.model.ShareParams
import com.tencent.ilivesdk.roomextrainfoservice_interface.RoomExtraInfoProvider
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.text.StringUtil

open class BaseShareModule : BaseAccessoryModule() {
    /**
     * Looked up from serviceManager only on first access, then cached by lazy for the lifetime of
     * this module.
     */
    private val extraInfoService = lazy { serviceManager.getService(RoomExtraInfoProvider::class.java) }

    companion object {
        private const val DEFAULT_SHARE_IMAGE_URL = "https://cdn.example/share/logo.png"
    }

    /**
     * 判断是否支持分享
     */
    val isShareEnabled: Boolean get() = true

    private val shareTitle: String
        get() {
            val newsRoomInfo = guestUseCase.newsRoomInfo
            // The title from the extra info wins. If the provider, extra info, share info or title
            // is null, the title comes from buildShareTitle.
            return roomExtraInfoService?.getRoomExtraInfo()?.shareInfo?.shareTitle ?: buildShareTitle(newsRoomInfo)
        }

    private val shareDesc: String
        get() = roomExtraInfoService?.getRoomExtraInfo()?.shareInfo?.shareDesc ?: defaultTitle

    val defaultTitle: String
        get() {
            // Rooms that NewsRoomInfoHelper reports as not personal live get an empty string.
            // Personal rooms use the room title, or a fixed greeting when the title is null or
            // empty.
            return if (NewsRoomInfoHelper.isNotPersonalLive(guestUseCase.newsRoomInfo)) ""
            else {
                val shareTitle = guestUseCase.roomInfo.roomInfo.roomTitle
                if (TextUtils.isEmpty(shareTitle)) "欢迎来到我的直播间" else shareTitle
            }
        }

    // Remote config value first, built-in image as fallback
    val defaultShareImage: String
        get() = RDConfig.getData("default_live_share_img")?.configValue ?: DEFAULT_SHARE_IMAGE_URL

    /**
     * Reading this triggers the lazy lookup above; the type is nullable, so callers reach it
     * through safe calls.
     */
    val roomExtraInfoService: RoomExtraInfoProvider? get() = extraInfoService.value

    fun buildShareTitle(data: NewsRoomInfoData): String {
        // Checks run in order and the first match sets the prefix. For example, a live room titled
        // "X" gives "正直播｜X", an unmatched state gives just "X", and a null roomInfo gives the
        // prefix alone.
        val isLive = when {
            NewsRoomInfoHelper.isPreLive(data) -> "直播预约｜"
            NewsRoomInfoHelper.isEnded(data) -> "已结束｜"
            NewsRoomInfoHelper.isLive(data) -> "正直播｜"
            else -> ""
        }
        return "$isLive${data.roomInfo?.roomTitle ?: ""}"
    }

    val shareImages: String
        get() {
            val shareImage = roomExtraInfoService?.getRoomExtraInfo()?.shareInfo?.shareImage
            // Candidates go in priority order, with the remote-config or built-in default last as
            // the final fallback.
            val image = StringUtil.firstNotEmpty(
                shareImage,
                guestUseCase?.newsRoomInfo?.baseInfo?.shareImage,
                guestUseCase.roomInfo.roomInfo.icon16x9,
                defaultShareImage
            )
            return image
        }

    fun getShareInfoForChannel(channel: ShareChannel): ShareParams? {
        val info = guestUseCase
        if (info == null) return null
        else {
            val newsRoomInfo = guestUseCase.newsRoomInfo
            if (newsRoomInfo == null) return null
            else {
                val info = guestUseCase
                if (info == null) return null
                else {
                    val roomInfo = guestUseCase.roomInfo
                    if (roomInfo == null) return null
                    else {
                        var shareModel: ShareParams? = null
                        // The five listed channels each get a fresh model; any other channel
                        // leaves shareModel null, so the caller receives null.
                        when (channel) {
                            ShareChannel.QZONE -> {
                                shareModel = createShareModel(ShareChannel.QZONE)
                            }
                            ShareChannel.QQ -> {
                                shareModel = createShareModel(ShareChannel.QQ)
                            }
                            ShareChannel.WX -> {
                                shareModel = createShareModel(ShareChannel.WX)
                            }
                            ShareChannel.WX_FRIENDS -> {
                                shareModel = createShareModel(ShareChannel.WX_FRIENDS)
                                shareModel.imageUrl = shareImages
                            }
                            ShareChannel.SINA -> {
                                shareModel = createShareModel(ShareChannel.SINA)
                            }
                            else -> {}
                        }
                        return shareModel
                    }
                }
            }
        }
    }

    fun createShareModel(channel: ShareChannel): ShareParams {
        val shareModel = ShareParams()
        val roomId = guestUseCase.roomInfo.roomInfo.roomId
        shareModel.title = shareTitle
        // Carries the same string as the title, since wxFriendShareText simply returns shareTitle.
        shareModel.extras.put("wx_friend_share_text", wxFriendShareText)
        shareModel.content = shareDesc
        shareModel.jumpUrl = getShareUrl(channel)
        shareModel.imageUrl = shareImages

        return shareModel
    }

    fun getShareUrl(channel: ShareChannel): String {
        // Falls back to an empty string, so the jump URL is never null.
        return NewsRoomInfoHelper.getSharePage(guestUseCase.newsRoomInfo) ?: ""
    }

    val wxFriendShareText: String get() = shareTitle
}

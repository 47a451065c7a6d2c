/*
 * Adapts a NewsRoomInfoData room record into an AnchorItem for the live list. Each getter reads
 * roomInfo, previewInfo or anchorInfo with safe calls, or delegates to NewsRoomInfoHelper. When
 * the source is null, the result falls back to an empty string or 0L. type() splits entries into
 * previews (2) and all other rooms (1), and imageUrl uses that split to pick its source. As in the
 * presenter, a non-null redirector from PatchRedirectCenter takes over each member.
 */
package com.tencent.ilive.morelivecomponent_interface

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.big
import com.tencent.news.model.pojo.isPreview

class LiveAnchorData : NewsRoomInfoData(), AnchorItem {
    init {
        val redirector = PatchRedirectCenter.getRedirector(33295, 1.toShort())
        if (redirector != null)
            redirector.redirect(1.toShort(), this)
    }

    override val isNotPersonalLiveType: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 2.toShort())
            return if (redirector != null) redirector.redirect(2.toShort(), this) as Boolean else NewsRoomInfoHelper.isNotPersonalLive(this)
        }
    override val articleId: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 3.toShort())
            return if (redirector != null) redirector.redirect(3.toShort(), this) as String else NewsRoomInfoHelper.getCmsid(this)
        }
    override val title: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 4.toShort())
            return if (redirector != null) redirector.redirect(4.toShort(), this) as String else roomInfo?.roomTitle ?: ""
        }
    override val previewTitle: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 5.toShort())
            return if (redirector != null) redirector.redirect(5.toShort(), this) as String else previewInfo?.title ?: ""
        }

    override val desc: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 6.toShort())
            // The description is the anchor's nickname, empty when anchorInfo or nickname is null.
            return if (redirector != null) redirector.redirect(6.toShort(), this) as String else anchorInfo?.nickname ?: ""
        }
    override val watchCount: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 7.toShort())
            // Popularity is turned into a string as-is, e.g. 1234 becomes "1234"; a missing room
            // or popularity gives an empty string.
            return if (redirector != null) redirector.redirect(7.toShort(), this) as String else roomInfo?.popularity?.toString() ?: ""
        }
    override val imageUrl: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 8.toShort())
            if (redirector != null) return redirector.redirect(8.toShort(), this) as String
            // Preview entries (type 2) show previewInfo.icon and other rooms the big variant of
            // roomInfo.icons. The ?: return "" exits the getter with an empty string when either
            // source is missing. For example, a null roomInfo makes type() 1, roomInfo?.icons is
            // then null, and the result is "".
            return if (type() == 2) {
                previewInfo?.icon ?: return ""
            } else {
                roomInfo?.icons?.big() ?: return ""
            }
        }
    override val roomId: Long
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 9.toShort())
            // A missing room yields 0L, which cannot be told apart from a room id of 0.
            return if (redirector != null) redirector.redirect(9.toShort(), this) as Long else roomInfo?.roomId ?: 0L
        }
    override val liveTime: Long
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 10.toShort())
            // Read from previewInfo rather than roomInfo, so it is 0L when preview info is absent.
            return if (redirector != null) redirector.redirect(10.toShort(), this) as Long else previewInfo?.live_time ?: 0L
        }
    override val previewH5: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 11.toShort())
            return if (redirector != null) redirector.redirect(11.toShort(), this) as String else previewInfo?.share_url ?: ""
        }
    override val pid: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 12.toShort())
            return if (redirector != null) redirector.redirect(12.toShort(), this) as String else NewsRoomInfoHelper.getProgramId(this)
        }
    override val vid: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 13.toShort())
            return if (redirector != null) redirector.redirect(13.toShort(), this) as String else NewsRoomInfoHelper.getFirstStreamId(this)
        }
    override val isLiveVideoVertical: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33295, 15.toShort())
            return if (redirector != null) redirector.redirect(15.toShort(), this) as Boolean else NewsRoomInfoHelper.isPortraitVideo(this)
        }

    override fun type(): Int {
        val redirector = PatchRedirectCenter.getRedirector(33295, 14.toShort())
        // Only a roomInfo whose isPreview() is true gives 2; a null roomInfo or a non-preview room
        // gives 1. The local body therefore never yields the placeholder type 0.
        return if (redirector != null) redirector.redirect(14.toShort(), this) as Int else if (roomInfo?.isPreview() == true) 2 else 1
    }

    override fun disableMultiPlay(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(33295, 16.toShort())
        return if (redirector != null) redirector.redirect(16.toShort(), this) as Boolean else NewsRoomInfoHelper.isMultiScreenDisabled(this)
    }
}

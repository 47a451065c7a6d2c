/*
 * Adds live-room actions to the share panel and handles taps on them. The actions are clear
 * screen, definition, full screen, exit full screen, manage record, small window and cast.
 * handleBatchShare builds one menu item per requested action type, but only when the shared item's
 * article type is "575". isOptionVisible shows action types 30 to 36, and handleShareResult closes
 * the panel and forwards those same types through the inherited shareItem. Titles come from the
 * share data's idWordingMap, keyed by the type as text, or else a built-in Chinese label.
 */
package com.tencent.news.live.common.share

import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.R
import com.tencent.news.share.AbstractShareHandler
import com.tencent.news.share.ShareIconRes
import com.tencent.news.share.ShareChannelListener
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem

@Service(implName = "shareHandlerNewLive", service = ShareChannelListener::class, singleton = false)
class LiveShareHandler : AbstractShareHandler() {

    /**
     * True only when articletype equals the string "575". A null shareData, newsItem or
     * articletype gives false, so handleBatchShare adds nothing.
     */
    fun hasValidArticle(shareData: ShareData?): Boolean {
        val articletype = shareData?.newsItem?.articletype
        return "575" == articletype
    }

    /**
     * These live actions never show as ordinary share channels, and isOptionDisabled leaves
     * them enabled.
     */
    override fun isChannelVisible(channelType: Int): Boolean {
        return false
    }

    /**
     * Shows exactly the items whose actionType is 30 to 36, the same types the other methods build
     * and dispatch. A null item is hidden.
     */
    override fun isOptionVisible(item: ShareMenuItem?): Boolean {
        return (item != null && 35 == item.actionType) ||
                (item != null && 34 == item.actionType) ||
                (item != null && 30 == item.actionType) ||
                (item != null && 36 == item.actionType) ||
                (item != null && 31 == item.actionType) ||
                (item != null && 32 == item.actionType) ||
                (item != null && 33 == item.actionType)
    }

    override fun isOptionDisabled(item: ShareMenuItem?): Boolean {
        return false
    }

    /**
     * Returns true after dispatching types 30 to 36, so the tap counts as handled here. Any other
     * channel returns false with no action taken.
     */
    override fun handleShareResult(channelType: Int, shareTypeItem: Boolean, shareData: ShareData): Boolean {
        return when(channelType) {
            30,
            31,
            32,
            33,
            34,
            35,
            36 -> {
                dismissAndShare(channelType, shareTypeItem, shareData)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Appends at most one menu item for the requested channelType. Returns false without touching
     * the list when the article check fails or the type is unknown. Type 10 returns true but adds
     * nothing.
     */
    override fun handleBatchShare(channelType: Int, itemArrayList: MutableList<ShareMenuItem>, shareData: ShareData?): Boolean {
        if (!hasValidArticle(shareData)) {
            return false
        }

        when(channelType) {
            10 -> {
                // 该类型无需添加菜单项
            }
            30 -> {
                // The title is looked up in idWordingMap under the type as text, here "30". When
                // that entry is missing or empty, "清屏" is used. Like the small window and cast
                // items, this one also gets a subtitle value.
                itemArrayList.add(
                    createItem(
                    channelType,
                    shareData?.idWordingMap?.get(channelType.toString()),
                    "清屏",
                    R.string.share_icon_font_clear_screen,
                    AttrRes2.attrGroup4Sub6,
                    ShareIconRes.shareIconResId
                ).setSubTitle("em_clear_screen"))
            }
            31 -> {
                itemArrayList.add(
                    createItem(
                    channelType,
                    shareData?.idWordingMap?.get(channelType.toString()),
                    "清晰度",
                    R.string.share_icon_font_definition,
                    AttrRes2.attrGroup4Sub6,
                    ShareIconRes.shareIconResId
                ))
            }
            32 -> {
                itemArrayList.add(
                    createItem(
                    channelType,
                    shareData?.idWordingMap?.get(channelType.toString()),
                    "满屏",
                    R.string.share_icon_font_full_screen,
                    AttrRes2.attrGroup4Sub6,
                    ShareIconRes.shareIconResId
                ))
            }
            33 -> {
                itemArrayList.add(
                    createItem(
                    channelType,
                    shareData?.idWordingMap?.get(channelType.toString()),
                    "取消满屏",
                    R.string.share_icon_font_exit_full_screen,
                    AttrRes2.attrGroup4Sub6,
                    ShareIconRes.shareIconResId
                ))
            }
            34 -> {
                itemArrayList.add(
                    createItem(
                    channelType,
                    shareData?.idWordingMap?.get(channelType.toString()),
                    "管理记录",
                    R.string.share_icon_font_manage_record,
                    AttrRes2.attrGroup4Sub6,
                    ShareIconRes.shareIconResId
                ))
            }
            35 -> {
                itemArrayList.add(
                    createItem(
                    channelType,
                    shareData?.idWordingMap?.get(channelType.toString()),
                    "小窗",
                    R.string.share_pip_icon,
                    AttrRes2.attrGroup4Sub6,
                    ShareIconRes.shareIconResId
                ).setSubTitle("em_video_small"))
            }
            36 -> {
                itemArrayList.add(
                    createItem(
                    channelType,
                    shareData?.idWordingMap?.get(channelType.toString()),
                    "投电视",
                    R.string.share_icon_font_cast,
                    AttrRes2.attrGroup4Sub6,
                    ShareIconRes.shareIconResId
                ).setSubTitle("em_cast_screen"))
            }
            else -> {
                return false
            }
        }

        return true
    }

    /**
     * Does nothing when the inherited shareItem is null. Otherwise it closes the panel first and
     * then applies the selection, passing the channel number again as a string id along with
     * "common" and false.
     */
    fun dismissAndShare(channelType: Int, shareTypeItem: Boolean, shareData: ShareData) {
        shareItem?.let {
            it.dismiss()
            it.applyShareSelection(
                channelType,
                shareTypeItem,
                shareData.newsItem,
                channelType.toString(),
                "common",
                false
            )
        }
    }

    /**
     * Uses the given title unless it is null or empty, in which case fallback is used.
     * TextUtils.isEmpty returns true for null, so title!! is reached only with a non-null value.
     */
    fun createItem(
        actionType: Int,
        title: String?,
        fallback: String,
        @StringRes iconRes: Int,
        @ColorRes iconType: Int,
        @DimenRes intBgSelectType: Int
    ) = ShareMenuItem(
        actionType,
        if (TextUtils.isEmpty(title)) fallback else title!!,
        iconRes,
        iconType,
        intBgSelectType
    )
}

/*
 * Gates the guest comment privacy features behind one remote switch, shows a one-time bubble tip
 * for them, and retitles the guest comment channel from the logged-in user's commentTab setting.
 * createPrivacyTip and updateCommentChannel both stop at once when isCommentPrivacyEnabled returns
 * false. The tip shares one display counter key between its exceeded check and its record call, so
 * it is shown again only until the store reports that key exceeded.
 */
@file:JvmName("GuestCommentUtilsKt")

package com.tencent.news.ui.util

import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.user.UserResIdsB
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getBooleanExtra
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils

/**
 * 评论隐私功能开关：远程配置 disable_comment_privacy 未开启时可用。
 */
fun isCommentPrivacyEnabled(): Boolean {
    // The switch defaults to false, so privacy stays enabled when the remote config has no value.
    return !RDConfig.getSwitch("disable_comment_privacy", false)
}

/**
 * 评论隐私 Bubble Tip：仅首次展示。
 *
 * @param tipContainer 容器布局，用于 BubbleTip 锚定
 * @param target       Bubble 箭头指向目标视图
 * @param gravity      Bubble 相对 target 的方位
 * @return 若成功 show 返回 BubbleTip 实例，否则 null
 */
internal fun createPrivacyTip(
    tipContainer: ViewGroup,
    target: View,
    gravity: Int
): BubbleTip? {
    if (!isCommentPrivacyEnabled()) return null
    val store = SpUtils.displayCounterStore
    // Once the counter store reports this key exceeded, no BubbleTip is even constructed.
    if (store.isExceeded("guest_comment_privacy_tips")) return null
    val bubbleTip = BubbleTip(
        CustomTipView.CustomTipViewBuilder().setText("可设置作品公开/私密").setUseMask(false),
        target, tipContainer, 5000L,
        DimenUtils.getDimenPx(ResourceIds.bubbleTipOffsetX),
        DimenUtils.getDimenPx(ResourceIds.bubbleTipOffsetY),
        gravity, false, -1,
        false, true, null, 0f, null
    )
    bubbleTip.getTipView().id = UserResIdsB.guestCommentPrivacyTip
    return if (bubbleTip.show()) {
        // The display is recorded only after show() succeeds, so a failed show does not use up the
        // allowance.
        store.record("guest_comment_privacy_tips")
        bubbleTip
    } else null
}

/**
 * 评论频道标题：按当前用户的 commentTab 配置更新。
 */
fun updateCommentChannel(
    channels: List<IChannelModel>,
    guest: GuestInfo,
    channelBar: ChannelBar
) {
    if (!isCommentPrivacyEnabled()) return
    for (ch in channels) {
        // Only channels whose key matches "guest_comment" are considered; all others are skipped.
        if (!StringUtil.isSameOrBothEmpty(ch.channelKey, "guest_comment")) continue
        // Both conditions must hold: boolean extra 181 on the channel must be true, and the guest
        // must be the logged-in user.
        if (ch.getBooleanExtra(181, false)
            && GuestInfoUtils.isCurrentUser(guest)
        ) {
            // The commentTab is read from UserInfoManager's guest info, not from the guest
            // argument.
            val userConfig = UserInfoManager.getGuestInfo()?.userConfig
            // A commentTab value other than "1" or "2", or a missing config, falls through to 0,
            // and the title is then left as it is.
            val default = when {
                "2" == userConfig?.commentTab -> ResourceIdTable.commentTabTitleTypeTwo
                "1" == userConfig?.commentTab -> ResourceIdTable.commentTabTitleTypeOne
                else -> 0
            }
            if (default == 0) continue
            // The resolved title is stored as extra 180 on the matching channel.
            ch.setExtraData(180,
                AppUtil.getGlobalApplication().resources.getString(default))
            // refresh runs once for each channel that was retitled, so the bar redraws with the
            // new text.
            channelBar.refresh()
        }
    }
}

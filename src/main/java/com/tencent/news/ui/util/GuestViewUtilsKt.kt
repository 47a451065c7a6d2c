/*
 * Decides whether reply and private-message entry views on a guest page are shown, and at what
 * opacity. A view is hidden when the guest is the current user, when private messages are remotely
 * disabled, or in teen mode. When it is shown but the guest cannot reply, the view is faded to 0.3
 * alpha instead of being hidden. showProtectToastIfBlocked lets a caller check the same reply rule
 * and show the guest's protect toast in one step.
 */
@file:JvmName("GuestViewUtilsKt")

package com.tencent.news.ui.util

import android.view.View
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.guest.isTeenMode
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/** 私信被远程配置关闭或处于青少年模式时返回 true */
fun isGuestRestricted(): Boolean {
    if (RemoteValueConfig.isPrivateMsgDisabled()) return true
    return isTeenMode()
}

/**
 * 不可回复时返回 true。
 */
fun isReplyDisabled(guest: GuestInfo?): Boolean {
    // A null guest counts as replyable, so isReplyDisabled(null) is false.
    return guest != null && !guest.canReply
}

/**
 * 更新「回复提示」可见性、右边距与透明度。
 *
 * 显示条件（同时满足）：
 *  - 当前非本人
 *  - enablePrivateMsgDisplay() 为 true
 *  - 未处于 isGuestRestricted() 限制
 */
fun updateGuestViews(
    showAvatar: Boolean,
    avatarView: View?,
    replyHintView: View?,
    guestInfo: GuestInfo?
) {
    // A null guest, or one whose enablePrivateMsgDisplay() is false, hides the hint.
    val displayed = guestInfo != null
            && !GuestInfoUtils.isCurrentUser(guestInfo)
            && guestInfo.enablePrivateMsgDisplay()
            && !isGuestRestricted()
    if (displayed) {
        // The avatar margin needs both showAvatar and a visible avatar; showAvatar true with a
        // GONE avatar gives the without-avatar margin.
        ViewUtils.setMarginRight(replyHintView, DimenUtils.getDimenPxInt(if (showAvatar && ViewUtils.isVisible(avatarView)) {
            ResourceIds.replyHintMarginWithAvatar
        } else {
            ResourceIds.replyHintMarginWithoutAvatar
        }))
        if (isReplyDisabled(guestInfo)) {
            replyHintView?.alpha = 0.3f
        } else {
            replyHintView?.alpha = 1f
        }
        // Visibility is written only when it differs, so an unchanged view is left alone.
        if (replyHintView?.visibility != View.VISIBLE) {
            replyHintView?.visibility = View.VISIBLE
        }
    } else {
        if (replyHintView?.visibility != View.GONE) {
            replyHintView?.visibility = View.GONE
        }
    }
}

/**
 * 本人或受限时隐藏 view；否则显示，不可回复时半透明。
 */
fun applyGuestVisibility(view: View?, guestInfo: com.tencent.news.model.pojo.GuestInfo?) {
    // Unlike updateGuestViews, this neither requires a non-null guest nor checks
    // enablePrivateMsgDisplay; a null guestInfo goes straight to isCurrentUser.
    val blocked = GuestInfoUtils.isCurrentUser(guestInfo) || isGuestRestricted()
    if (blocked) {
        if (view?.visibility != View.GONE) {
            view?.visibility = View.GONE
        }
    } else {
        // With a null guest, isReplyDisabled is false, so the view gets full alpha.
        if (isReplyDisabled(guestInfo)) {
            view?.alpha = 0.3f
        } else {
            view?.alpha = 1f
        }
        if (view?.visibility != View.VISIBLE) {
            view?.visibility = View.VISIBLE
        }
    }
}

/**
 * 不可回复时返回 true，并在文案非空白时弹出 oneKeyProtectToast；否则返回 false。
 */
fun showProtectToastIfBlocked(guestInfo: GuestInfo?): Boolean {
    // Null guests and replyable guests return false without a toast.
    if (!isReplyDisabled(guestInfo)) return false
    val toast = guestInfo?.oneKeyProtectToast
    // A null or blank toast text still returns true, silently.
    if (!toast.isNullOrBlank()) {
        ToastHelper2.getInstance().showWithDuration(toast, 0)
    }
    return true
}

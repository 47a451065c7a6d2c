/*
 * Video like button built on CommonZanOperator. It splits one Lottie animation at 0.75 between
 * liking and unliking. After the first successful like, it shows a one-time permission tip whose
 * text depends on the user's VIP status. Each data update rebinds the animation and then attaches
 * or detaches the button view through the action bar's super-button listener.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.actionbar.utils.getZanDisplayText
import com.tencent.news.biz.shortvideo.ShortVideoResIdsB
import com.tencent.news.kkvideo.shortvideov2.ShortVideoControl
import com.tencent.news.kkvideo.utils.BigVipTypeListMapConfig
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.superbutton.bindLottieAnimation
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.common.CommonZanOperator
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.config.ConfigAccessor
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.tip.ToastHelper2

class VideoZanOperator2(b: ActionBarParams) : CommonZanOperator(b) {

    /**
     * Liking plays 0 to 0.75 and unliking plays 0.75 to 1 of the same animation, so the two
     * segments meet at the frame at 0.75.
     */
    override fun getUnzanStartProgress() = 0.75f
    override fun getUnzanEndProgress() = 1f
    override fun getZanStartProgress() = 0f
    override fun getZanEndProgress() = 0.75f
    override fun isSelectedByDefault() = true

    override fun getZanText(count: Int, item: Item?, isSelected: Boolean): String {
        return SuperButtonOperator.buildLabel(count, item, isSelected, item.getZanDisplayText("点赞"), "")
    }

    override fun onZanSuccess() {
        super.onZanSuccess()
        (buttonContext as? ShortVideoControl)?.resetPlayState()
        val key = "key_live_background_permission_tip"
        // A persisted flag limits the tip to one showing: the first success sets the flag and
        // shows the tip, and every later success returns here.
        if (SpUtils.getFlag(key)) {
            return
        }
        SpUtils.setFlag(key)
        showPermissionTip()
    }

    val permissionTipText: String
        get() {
            val config = ConfigAccessor.getConfig(BigVipTypeListMapConfig::class.java)
            // A missing config counts as not blacklisted, so a VIP user gets shortVideoStringA
            // when no config is loaded.
            val inBlackList = config?.isVipTypeInBlackList(UserInfoManager.getVipType()) ?: false
            return if (UserInfoManager.hasVip() && !inBlackList) {
                AppUtil.getGlobalApplication().getString(ShortVideoResIdsB.shortVideoStringA)
            } else {
                AppUtil.getGlobalApplication().getString(ShortVideoResIdsB.shortVideoStringB)
            }
        }

    fun attachOrDetachButton() {
        // Special items detach the view and all others attach it; nothing happens when the view or
        // the listener is null.
        val attach = !SuperButtonOperator.isSpecialItem(item)
        val attachView = view
        if (attachView != null) {
            if (attach) {
                actionBar.superButtonListener?.attachButton(attachView)
            } else {
                actionBar.superButtonListener?.detachButton(attachView)
            }
        }
    }

    fun showPermissionTip() {
        if (AppUtil.getGlobalApplication() != null) {
            ToastHelper2.getInstance().showWithDuration(permissionTipText, 0)
        }
    }

    override fun updateFrom(c: ButtonData) {
        super.updateFrom(c)
        // The animation is rebound before the attach or detach decision, which reads the item that
        // super.updateFrom has just set.
        bindLottieAnimation(presenter3, item, 6, true)
        attachOrDetachButton()
    }
}

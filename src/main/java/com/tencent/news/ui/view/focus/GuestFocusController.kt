/*
 * Drives a guest's focus button on top of CpNormalFocusBtnHandler, registering with MyFocusCache
 * at construction so each focus-info refresh re-runs onActionClick. The class overrides the
 * parent's reportFocusStatus with an empty body, so status reports reach the parent only through
 * updateFollowState.
 */
package com.tencent.news.ui.view.focus

import android.content.Context

import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.ui.cp.controller.CpNormalFocusBtnHandler
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache

/**
 * 关注按钮控制器
 */

open class GuestFocusController(context: Context, guestInfo: GuestInfo?, focusBtn: CustomFocusBtn) :
    CpNormalFocusBtnHandler(context, guestInfo, focusBtn), MyFocusCache.FocusInfoListener {

    init {
        MyFocusCache.getInstance().addFocusInfoListener(this)
    }

    override fun refreshMyFocusInfo(data: MyFocusData?, isReset: Boolean, from: String?) {
        onActionClick()
    }

    /**
     * 更新关注态，true 时传 0，否则传 1
     */
    fun updateFollowState(fromRemote: Boolean) {
        // The super qualifier is required here, because the override below does nothing.
        super.reportFocusStatus(if (fromRemote) 0 else 1)
    }

    open fun canFollow(guestInfo: GuestInfo?): Boolean {
        // guestinfo可用 且不是本人
        return GuestInfoUtils.isAvailable(guestInfo) && !GuestInfoUtils.isCurrentUser(guestInfo)
    }

    override fun reportFocusStatus(isCancel: Int) {
        // 此处不执行父类逻辑
    }

}

/*
 * Holds static helpers shared by title bars: resource ids for the default height and theme color,
 * toggling a pair of views, remote-config gating of title visibility, and installing focus-button
 * behavior configs. Each method does nothing for a null view argument.
 */
package com.tencent.news.ui.view.titlebar

import android.view.View
import android.widget.TextView
import com.tencent.news.basebiz.BaseBizIdsTwo
import com.tencent.news.focus.behavior.FocusBtnBehaviorConfig
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValues

object TitleBarHelper {
    @JvmStatic
    val defaultHeight: Int
        get() = BaseBizIdsTwo.resId12
    @JvmStatic
    val themeColorResId: Int
        get() = ResourceIds.resId164

    /**
     * hideView is always hidden, and showView is visible only when show is true, so show = false
     * hides both views.
     */
    @JvmStatic
    fun toggleViews(showView: View?, hideView: View?, show: Boolean) {
        if (hideView != null) {
            hideView.visibility = View.GONE
        }
        if (showView != null) {
            showView.visibility = if (!show) View.GONE else View.VISIBLE
        }
    }

    @JvmStatic
    fun setExpVisibility(titleText: TextView?) {
        // The title is hidden only when the new-detail switch is on and the comment-entrance value
        // is 0; every other combination shows it.
        if (RemoteValues.isNewDetailSwitch() && ClientExpHelper.getCommentEntranceShow() == 0) {
            if (titleText != null) {
                titleText.visibility = View.GONE
            }
        } else {
            if (titleText != null) {
                titleText.visibility = View.VISIBLE
            }
        }
    }

    @JvmStatic
    fun setFocusBtnBehavior(mFocusBtn: CustomFocusBtn?) {
        if (mFocusBtn != null) {
            mFocusBtn.setFocusBtnConfigBehavior(FocusBtnBehaviorConfig())
        }
    }

    @JvmStatic
    fun setFocusBtnDefaultBehavior(mFocusBtn: CustomFocusBtn?) {
        if (mFocusBtn != null) {
            mFocusBtn.setFocusBtnConfigBehavior(AltBehaviorConfigTen())
        }
    }
}

/*
 * Provides a settings row whose right side switches between a progress bar, a retry button and the
 * inherited switch, depending on the state of a network request. The owner calls onLoading when a
 * request starts, then onError or onSuccess when it ends. It wires setRetryClickListener so a
 * retry can start the cycle again.
 */
package com.tencent.news.ui.view.settingitem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.tencent.news.res.ResIds
import com.tencent.news.settings.ColorIds
import com.tencent.news.utils.view.ViewUtils

class SettingNetItemView : SettingItemView2 {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The lazy lookups run findViewById on first access, so they must not be read before the
     * superclass has inflated the layout from getLayoutResourceId.
     */
    private val progressBarDelegate = lazy { findViewById<ProgressBar>(ResIds.progressBar) }
    private val progressBar by progressBarDelegate
    private val retryBtnDelegate = lazy { findViewById<TextView>(ResIds.retryBtn) }
    private val retryBtn by retryBtnDelegate

    override fun getLayoutResourceId(): Int {
        return ColorIds.setting_item_net
    }

    /**
     * Each state method sets all three views explicitly, so the row ends in the same state
     * whatever state came before.
     */
    fun onLoading() {
        ViewUtils.setVisible(mRightSwitchBtn, false)
        ViewUtils.setVisible(progressBar, true)
        ViewUtils.setVisible(retryBtn, false)
    }

    fun onError() {
        ViewUtils.setVisible(mRightSwitchBtn, false)
        ViewUtils.setVisible(progressBar, false)
        ViewUtils.setVisible(retryBtn, true)
    }

    fun onSuccess(checked: Boolean) {
        // The checked state is applied before the switch is shown, so the switch never appears
        // with its old value.
        this.setCheckedNoEvent(checked, false)
        ViewUtils.setVisible(mRightSwitchBtn, true)
        ViewUtils.setVisible(progressBar, false)
        ViewUtils.setVisible(retryBtn, false)
    }

    fun setRetryClickListener(listener: View.OnClickListener) {
        retryBtn.setOnClickListener(listener)
    }
}

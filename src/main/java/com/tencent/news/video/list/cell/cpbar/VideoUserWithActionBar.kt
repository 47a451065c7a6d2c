/*
 * User bar with an action-bar area, built on VideoUserBarStyleSlight with its own layout. Its init
 * hides the right container, limits the description width, registers exposure reports for the
 * portrait and name, and installs a click blocker on the subscribe button. setConfig stores widget
 * config and tags the action-bar container with it.
 */
package com.tencent.news.video.list.cell.cpbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.utils.view.scaleMaxWidth
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.componentsexp.model.WidgetUserWithActionBarData
import com.tencent.news.video.list.cell.cpbar.subscribe.SubscribeState

class VideoUserWithActionBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): VideoUserBarStyleSlight(context, attrs, defStyleAttr) {
    private var config: WidgetUserWithActionBarData? = null

    override fun getLayoutRes(): Int {
        return VideoResIds.layoutVideoUserWithActionBar
    }

    init {
        // The parent's init has already run, so the share button it may have added to this
        // container is hidden along with it.
        rightContainer.visibility = View.GONE
        val cpDescView = findViewById<TextView>(VideoResourceIds.cpDesc)
        cpDescView.scaleMaxWidth()
        getPortraitView().reportExposure("em_user_head")
        getUserNameView().reportExposure("em_user_nick")

        // The blocker's isSubscribed always returns false, after calling isClickBlock().
        subscribeBtn.setClickBlocker(object : SubscribeState {
            override fun isSubscribed(): Boolean {
                isClickBlock()
                return false
            }
        })
    }

    fun getConfig() = config

    fun setConfig(config: WidgetUserWithActionBarData?) {
        this.config = config
        onConfigUpdate()
    }

    private fun onConfigUpdate() {
        // A null config returns early, so the container keeps whatever tag it had before.
        val config = config ?: return
        val containerView = findViewById<FrameLayout>(VideoResourceIds.userActionBarContainer)
        containerView.setTag(VideoResourceIds.userActionBarConfig, config)
    }
}

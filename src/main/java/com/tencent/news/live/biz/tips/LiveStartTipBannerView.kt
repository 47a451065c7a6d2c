/*
 * Shows a banner announcing that a live stream has started, and takes part in the popup queue
 * through the PopDialog contract. bindData must run first, because it sets the container, the
 * stream data and the tab. showDialog then adds the view at the bottom of the container, animates
 * it in and arranges for it to hide itself after five seconds. Each way of hiding (close button,
 * tap, timer, size callback or dismissDialog) goes through hide, which cancels the pending timer,
 * removes the view and tells the popup manager to drop its item.
 */
package com.tencent.news.live.biz.tips

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.extension.setPaddingRes
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.live.common.LiveExtraResIds
import com.tencent.news.live.common.LiveResIds
import com.tencent.news.model.pojo.video.LiveRoomInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.navigation.ChannelTabMapper
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import java.util.concurrent.TimeUnit

class LiveStartTipBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PopDialog {

    /**
     * Set only in showDialog; until then, doHide skips the manager call because of the safe call.
     */
    private var popItem: PopDialogItem? = null
    private var popManager: PopupManager? = null
    private var tabId: String = ""

    private val snackBarView: ShadowSnackBarAnimatorView by lazy {
        findViewById(ResIds.snackBar)
    }
    private val closeBtn: View by lazy {
        findViewById(ResIds.closeBtn)
    }
    /**
     * Lazy, so the same Runnable instance is both posted and removed; removeCallbacks matches by
     * identity.
     */
    private val hideTipRunnable by lazy {
        Runnable { hide(true) }
    }

    /**
     * Filled by bindData; showDialog, updateUI or a tap before bindData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var liveStartData: LiveStartData
    private lateinit var titleView: TextView
    private lateinit var viceTitleView: TextView
    private lateinit var portraitView: PortraitView

    init {
        LayoutInflater.from(context).inflate(LiveExtraResIds.tipBannerLayout, this, true)
        titleView = findViewById(ResIds.title)
        viceTitleView = findViewById(LiveResIds.viceTitle)
        portraitView = findViewById(ResIds.portrait)
        closeBtn.setOnClickListener {
            hide()
        }
        closeBtn.setPaddingRes(ResourceIds.closeTouchAreaExtra)
        // A tap closes the banner without animation, then opens the room with room_id as text and
        // a null cmsid passed as an empty string.
        snackBarView.setOnClickListener {
            hide()
            Services.get(LiveRoomApi::class.java)
                ?.toRoseRoom(context, liveStartData.room_id.toString(), liveStartData.cmsid.orEmpty(), "", "40028")
        }
    }

    private lateinit var containerView: ViewGroup


    private fun doHide() {
        ViewUtils.removeViewSafely(this)
        popManager?.removeItem(popItem)
    }

    /**
     * With check true, the out animation plays and removal waits for its end; with false, the view
     * goes at once. The timer is cancelled first in both cases so it cannot fire a second hide
     * later.
     */
    fun hide(check: Boolean = false) {
        TaskBridge.dispatcher.removeCallbacks(hideTipRunnable)
        if (check) {
            snackBarView.doAnimatorOut(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    doHide()
                }
            })
        } else {
            doHide()
        }
    }

    /**
     * Only stores state and sets up one-time exposure reports; nothing is laid out or shown until
     * showDialog.
     */
    fun bindData(containerView: ViewGroup, liveStartData: LiveStartData, tabId: String) {
        this.containerView = containerView
        this.liveStartData = liveStartData
        this.tabId = tabId
        ElementReporter.setLogicParent(snackBarView, containerView)
        snackBarView.reportExposureOnce("em_remind_bar", true) {
            it.putParam("bar_name", "watch_live")
        }
        closeBtn.reportExposureOnce("em_close", false) {
            it.putParam("bar_name", "watch_live")
        }
    }

    override fun dismissDialog() {
        hide()
    }

    /**
     * Always returns true after adding the view.
     */
    override fun showDialog(context: Context, popDialogItem: PopDialogItem, popupManager: PopupManager): Boolean {
        popItem = popDialogItem
        popManager = popupManager

        // Drops any view already carrying the banner root id, so repeated shows do not stack
        // banners.
        containerView.findViewById<View>(LiveResIds.tipBannerRoot)?.let {
            containerView.removeView(it)
        }
        // Banner height depends on the tab: tab3 uses one height resource and every other tab uses
        // another.
        if (ChannelTabMapper.toTabId(tabId) == "tab3") {
            ViewUtils.setHeightRes(snackBarView, ImageIds.IMAGE_16)
        } else {
            ViewUtils.setHeightRes(snackBarView, ResourceIds.D48)
        }
        updateUI()
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        containerView.addView(this, layoutParams)
        snackBarView.doAnimatorIn()
        // Auto-hide after 5 × 1000 = 5000 ms, with the animated path.
        TaskBridge.dispatcher.postDelayed(hideTipRunnable, TimeUnit.SECONDS.toMillis(5))
        return true
    }

    private fun updateUI() {
        titleView.text = liveStartData.tips
        viceTitleView.text = liveStartData.title
        portraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(""))
        VipPortraitBuilder.create()
            .setLiveRoomInfo(LiveRoomInfo(liveStartData.room_id.toString(), liveStartData.room_state.toString()))
            .setSizeListener {
                // A reported size of 1 keeps the banner; any other value hides it with animation.
                if (it == 1) {
                    return@setSizeListener
                }
                hide(true)
            }
            .setTitle(liveStartData.avatar)
            .setSubtitle(liveStartData.nickname)
            .setPortraitSize(PortraitSize.MIDDLE2)
            .build()
            .let {
                portraitView.setData(it)
            }
    }

    override fun enableRealShow(): Boolean = true

    /**
     * Reports showing regardless of whether the view is attached.
     */
    override fun isDialogShowing(): Boolean = true
}

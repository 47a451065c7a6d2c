/*
 * Adds a red-dot ImageView to one tab button and keeps it in step with channel data. Construction
 * calls createRedDot, which derives the badge type from the channel's group. For a non-negative
 * type it adds, sizes and places the dot, and the controller then observes channel data until
 * release(). hideRedDot and restoreRedDot work together through restorePending. Each method can be
 * taken over by a PatchRedirectCenter redirector, and then its local body does not run.
 */
package com.tencent.news.submenu

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.barskin.BarSkinColorHelper
import com.tencent.news.barskin.BarSkinManager
import com.tencent.news.framework.entry.DefaultStateObserver
import com.tencent.news.qnchannel.api.ChannelTabId
import com.tencent.news.qnchannel.api.IChannelDataObserver
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.submenu.widget.TabEntryButton
import com.tencent.news.utils.view.ViewUtils

class TabRedDotController(
    var channelKey: String,
    var tabButton: TabEntryButton
) : IChannelDataObserver {
    /**
     * Set to -1 by the initializer and then replaced by createRedDot; a negative value means no
     * dot view was made, and hideRedDot returns early on it.
     */
    var badgeType = 0
    /**
     * Stays null when createRedDot finds no badge type; isRedDotVisible then reports false.
     */
    var redDotView: View? = null
    /**
     * Set only by hideRedDot for badge type 8, and cleared by restoreRedDot after one config
     * refresh.
     */
    var restorePending = false

    init {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21397, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(
                1.toShort(), this,
                channelKey,
                tabButton
            )
        } else {
            badgeType = -1
            createRedDot()
            ChannelDataHelper.addChannelObserver(this)
        }
    }

    override fun onChannelDataUpdate(updateType: Int) {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21397, 8.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(8.toShort(), this, updateType)
            return
        }
        // Only update type 2 is handled. If the channel now resolves to no badge type, the view is
        // handed to DefaultStateObserver with the stored badgeType and hidden with visibility 8
        // (View.GONE). badgeType itself is not reset.
        if (updateType == 2 && resolveBadgeType(channelKey) < 0) {
            val entryService = Services.get(DefaultStateObserver::class.java)
            entryService?.onConfigViewBound(badgeType, redDotView)
            ViewUtils.setVisibilityValue(redDotView, 8)
        }
    }

    fun refreshSkin() {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21397, 3.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(3.toShort(), this)
            return
        }
        // Does nothing when no dot view exists. With bar skins enabled, the background is bound
        // from the skin by name; otherwise it comes from the top_red_dot_for_home_tab resource
        // through SkinHelper.
        redDotView?.let { view ->
            if (BarSkinManager.isSkinEnabled()) {
                BarSkinColorHelper.bindSkinBackground(
                    view.context,
                    view,
                    "top_red_dot_for_home_tab"
                )
            } else {
                SkinHelper.setViewBackgroundRes(view, ResIdsPrimary.top_red_dot_for_home_tab)
            }
        }
    }

    // Tabs of the message group get badge type 8; any other tab has no red dot.
    fun resolveBadgeType(@ChannelTabId tabId: String): Int {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21397, 9.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(9.toShort(), this, tabId) as Int
        }
        return if (ChannelDataHelper.getGroupId(tabId).contains("group_xiaoxi")) {
            8
        } else {
            -1
        }
    }

    fun createRedDot() {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21397, 2.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(2.toShort(), this)
            return
        }
        badgeType = resolveBadgeType(channelKey)
        // Example: a channel whose group id contains group_xiaoxi gets 8 and a dot view, while any
        // other channel gets -1 and returns here with redDotView still null.
        if (badgeType < 0) {
            return
        }
        val imageView = ImageView(tabButton.context)
        redDotView = imageView
        // The dot goes inside the tab button, at its top-end corner, with the tab_red_dot size and
        // margins; DefaultStateObserver is then given the badge type and the view.
        ViewUtils.addViewSafely(tabButton, imageView)
        val dimension = ResourceIds.tab_red_dot_size
        ViewUtils.setWidthFromDimen(imageView, dimension)
        ViewUtils.setHeightFromDimen(imageView, dimension)
        ViewUtils.setLayoutGravity(imageView, Gravity.TOP or Gravity.END)
        ViewUtils.setTopMarginFromDimen(imageView, ResourceIds.tab_red_dot_margin_top)
        ViewUtils.setRightMarginFromDimen(imageView, ResourceIds.tab_red_dot_margin_right)
        val entryService: DefaultStateObserver? = Services.get(DefaultStateObserver::class.java)
        entryService?.onConfigViewUpdated(badgeType, imageView)
    }

    fun hideRedDot() {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21397, 4.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(4.toShort(), this)
            return
        }
        if (badgeType < 0) {
            return
        }
        // Any dot with a non-negative type is hidden, but only type 8 is marked for a later
        // restore.
        ViewUtils.setVisibilityValue(redDotView, 8)
        if (badgeType == 8) {
            restorePending = true
        }
    }

    fun release() {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21397, 6.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(6.toShort(), this)
            return
        }
        // The view is handed back to DefaultStateObserver and channel updates stop, but the view
        // stays attached to the tab button.
        val entryService: DefaultStateObserver? = Services.get(DefaultStateObserver::class.java)
        entryService?.onConfigViewBound(badgeType, redDotView)
        ChannelDataHelper.removeChannelObserver(this)
    }

    fun restoreRedDot() {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21397, 5.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(5.toShort(), this)
            return
        }
        // At most one refresh per hide: the flag is cleared after refreshConfig, so a second
        // restore with no new hide does nothing.
        if (restorePending) {
            val entryService: DefaultStateObserver? = Services.get(DefaultStateObserver::class.java)
            entryService?.refreshConfig()
            restorePending = false
        }
    }

    /**
     * Visible means visibility 0 (View.VISIBLE); a missing view gives false, because null never
     * equals 0.
     */
    fun isRedDotVisible(): Boolean {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21397, 7.toShort())
        return if (patchRedirector != null) {
            patchRedirector.redirect(7.toShort(), this) as Boolean
        } else redDotView?.visibility == 0
    }
}

/*
 * Holds the extra-info rows under a video list item: a column bar, an IP entry, a theme video
 * extra view and an insects-awaken view. updateShowState turns the item into four shared flags.
 * canShowVideoExtraInfo, setData and show all read these flags, so the flags must be refreshed for
 * the current item before show() is called. When the column bar flag is set, the bar is shown on
 * its own. Otherwise each view whose flag is set gets data and is shown.
 */
package com.tencent.news.kkvideo.view.bottomlayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.InsectsHelper
import com.tencent.news.ui.listitem.view.InsectsAwakenView
import com.tencent.news.ui.listitem.view.videoextra.IpEntryHelper
import com.tencent.news.ui.listitem.view.videoextra.VideoExtraIpView
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.ThemeVideoExtraInfoView
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.VideoMatchInfoView
import com.tencent.news.ui.view.ColumnBar
import com.tencent.news.ui.view.isColumnItemCheck
import com.tencent.news.video.VideoLayoutIds

class VideoChannelListMatchInfoGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The column bar is found in the inflated layout on first access, not in init.
     */
    private val columnBar by lazy { findViewById<ColumnBar>(ResIds.columnBar) }
    /**
     * These three fields are set in init, right after the layout is inflated into this group.
     */
    private lateinit var videoExtraIpView: VideoExtraIpView
    private lateinit var mThemeVideoExtraView: ThemeVideoExtraInfoView
    private lateinit var mInsectsAwakenView: InsectsAwakenView

    private var showColumnBar: Boolean = false
    private var mShowIp = false
    private var mShowThemeVideoExtra = false
    private var mShowInsectsAwaken = false
    private var mItem: Item? = null

    init {
        orientation = VERTICAL
        View.inflate(context, VideoLayoutIds.videoChannelListMatchInfoGroup, this)
        videoExtraIpView = findViewById(ResIds.videoExtraIpView)
        mThemeVideoExtraView = findViewById(ResIds.themeVideoExtraView)
        mInsectsAwakenView = findViewById(ResIds.insectsAwakenView)
    }

    /**
     * 是否有可展示的额外信息
     */
    fun canShowVideoExtraInfo(item: Item?): Boolean {
        if (item == null) {
            return false
        }
        // This also overwrites the shared flags, so a later show() uses them even if setData is
        // not called.
        updateShowState(item)
        return mShowIp ||
            mShowThemeVideoExtra ||
            mShowInsectsAwaken ||
            showColumnBar
    }

    fun hide() {
        visibility = View.GONE
        // The column bar is hidden only if it is not already gone.
        columnBar?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        videoExtraIpView.hide()
        mThemeVideoExtraView.hide()
    }

    /**
     * 是否激活固定位置栏目条
     */
    fun isStickyShow(item: Item): Boolean {
        // Only the column-bar flag is refreshed here; the other three flags keep their last
        // computed values.
        showColumnBar =
            item.isColumnItemCheck()
        return showColumnBar
    }

    fun setData(item: Item?, channel: String?) {
        // A null item leaves the previous mItem and all flags unchanged.
        if (item == null) {
            return
        }
        mItem = item
        updateShowState(item)
        // The column bar excludes the other views; otherwise every view whose flag is set gets data,
        // matching what show() makes visible.
        if (showColumnBar) {
            columnBar.bindData(item, channel)
        } else {
            if (mShowIp) {
                videoExtraIpView.setData(item, channel)
            }
            if (mShowThemeVideoExtra) {
                mThemeVideoExtraView.setData(item, channel)
            }
            if (mShowInsectsAwaken) {
                mInsectsAwakenView.bindData(item, channel)
            }
        }
    }

    /**
     * This relies on flags set earlier by setData, canShowVideoExtraInfo or isStickyShow; it does
     * not read mItem.
     */
    fun show(animation: Boolean) {
        visibility = View.VISIBLE
        if (showColumnBar) {
            // 栏目条显示，其他不显示
            columnBar?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        } else {
            columnBar?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE

            // As in setData, every non-column view whose flag is set is shown, so more than one
            // can be visible together.
            checkShowIp(animation)
            checkShow(mThemeVideoExtraView, mShowThemeVideoExtra, animation)
            checkShowInsectsAwaken(animation)
        }
    }

    /**
     * Shows or hides the insects view to match its flag and returns that flag.
     */
    private fun checkShowInsectsAwaken(animation: Boolean): Boolean {
        if (mShowInsectsAwaken) {
            mInsectsAwakenView.show(animation)
        } else {
            mInsectsAwakenView.hide()
        }
        return mShowInsectsAwaken
    }

    /**
     * A shared show/hide helper for any VideoMatchInfoView; the theme extra view is passed in as
     * one.
     */
    private fun checkShow(
        tagView: VideoMatchInfoView,
        show: Boolean,
        animation: Boolean
    ): Boolean {
        if (show) {
            tagView.show(animation)
        } else {
            tagView.hide()
        }
        return show
    }

    private fun checkShowIp(animation: Boolean): Boolean {
        if (mShowIp) {
            videoExtraIpView.show(animation)
        } else {
            videoExtraIpView.hide()
        }
        return mShowIp
    }

    /**
     * All four flags are recalculated together from the same item, so stale values from a previous
     * item cannot carry over.
     */
    private fun updateShowState(item: Item) {
        val matchInfo = item.matchInfo
        mShowThemeVideoExtra = VideoMatchInfo.isType(matchInfo, 11)
        mShowIp = IpEntryHelper.isEligibleForBottomLayer(item)
        mShowInsectsAwaken = InsectsHelper.isInsectsMatch(matchInfo)
        // This runs the same check as isStickyShow.
        showColumnBar = item.isColumnItemCheck()
    }
}

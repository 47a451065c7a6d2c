/*
 * Shows a floating "more" panel that lists share targets and player actions, with one layout for
 * vertical screens and another otherwise. Callers register ShareTargets, attach a VideoFloatPanel
 * that is held weakly, then call show(isVertical). show rebuilds the views for that orientation
 * before asking the panel to display this widget. A tap on a share item or on the panel background
 * hides the panel, then reports the item, or null, to onShareClick.
 */
package com.tencent.news.qnplayer.ui.widget.share

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.qnplayer.ClientExpCache
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.qnplayer.ui.widget.FloatWidget
import com.tencent.news.qnplayer.ui.widget.PlayerMoreActionGroup
import com.tencent.news.qnplayer.ui.widget.VideoFloatPanel
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import java.lang.ref.WeakReference

class PlayerMorePanelWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), FloatWidget {

    interface OnShareClickListener {
        fun onShareItemClick(shareItem: ShareTarget?)
    }

    var onShareClick: PlayerMorePanelWidget.OnShareClickListener? = null
    var uiContext: VideoUiContext? =null
    /**
     * Keeps insertion order, which sets display order; addShareItem and removeShareItem change it,
     * but the views only change on the next updateView.
     */
    private val shareList = ArrayList<ShareTarget>()

    /**
     * Shared by the panel itself and every share item view; only item views carry a ShareTarget
     * tag, so a click on the panel background reports null. The panel is hidden before the
     * listener runs.
     */
    private val mClickListener = OnClickListener { view ->
        var shareItem: ShareTarget? = null
        // Only share item views set a ShareTarget tag, so the type check leaves shareItem null for
        // background taps.
        if (view.tag is ShareTarget) {
            shareItem = view.tag as ShareTarget
        }
        hideShareWidget()
        onShareClick?.onShareItemClick(shareItem)
    }

    // 使用弱引用持有panel
    private var panelWeakReference: WeakReference<VideoFloatPanel>? = null

    override fun getWidgetId(): String = "PlayerMoreWidget"

    override fun getWidgetView(): View = this

    private var topView:VideoShareWidgetTopView? = null
    private var playerGroup:PlayerMoreActionGroup?=null
    private var playerGroupVertical:PlayerMoreActionGroup?=null
    /**
     * Set by show and read by showShareWidget and updateView, so it must be set before either
     * runs.
     */
    private var isVertical = false

    init {
        // The layout is chosen once, at construction, from ClientExpCache; later changes to that
        // flag do not re-inflate this widget.
        LayoutInflater.from(context).inflate(
            if (ClientExpCache.isClientExpEnabled()) VideoResIds.player_more_panel_exp else VideoResIds.player_more_panel,
            this, true)
        topView = findViewById(VideoResourceIds.share_top_view)
        playerGroup = findViewById(VideoResourceIds.player_more_action_group)
        playerGroupVertical = findViewById(VideoResourceIds.player_more_action_group_vertical)
        // The panel itself uses mClickListener, so a tap outside the items hides the panel and
        // reports null.
        setOnClickListener(mClickListener)
    }

    fun attachVideoPanel(panel: VideoFloatPanel): PlayerMorePanelWidget {
        // Only a weak reference is held; once the panel is collected, showShareWidget and
        // hideShareWidget do nothing.
        panelWeakReference = WeakReference(panel)
        return this
    }

    fun addShareItems(shareItems: List<ShareTarget>): PlayerMorePanelWidget {
        shareItems.forEach { addShareItem(it) }
        return this
    }

    fun addShareItem(shareItem: ShareTarget): PlayerMorePanelWidget {
        // contains compares with equals, so adding an equal target twice keeps a single entry.
        if (!shareList.contains(shareItem)) shareList.add(shareItem)
        return this
    }

    fun removeShareItem(shareItem: ShareTarget): PlayerMorePanelWidget {
        if (shareList.contains(shareItem)) shareList.remove(shareItem)
        return this
    }

    override fun applyFullScreen(isFull: Boolean) {
        super.applyFullScreen(isFull)
    }

    override fun applyInnerScreen(isFull: Boolean) {
        super.applyInnerScreen(isFull)
    }

    fun bindAudioChangeListener(listener: VoiceBrightnessCallback?) {
        topView?.setListener(listener)
    }

    private fun showShareWidget() {
        panelWeakReference?.get()?.showWidget(this, isVertical)
    }

    private fun hideShareWidget() {
        panelWeakReference?.get()?.hide()
    }

    /**
     * updateView runs before showShareWidget so that the panel displays the content already
     * rebuilt for the new orientation.
     */
    fun show(isVertical: Boolean) {
        this.isVertical = isVertical
        updateView()
        showShareWidget()
    }

    fun updateView(){
        val llTopLayout = findViewById<ViewGroup>(VideoResourceIds.share_top_layout)
        val svScrollLayout = findViewById<ScrollView>(VideoResourceIds.share_scroll_layout)
        // A null uiContext or view config counts as false, so the top layout or scroll layout
        // stays visible.
        val ratioFixed = uiContext?.getViewConfig()?.ratioFixed == true
        // In vertical mode the top layout is always hidden, the scroll layout is shown unless the
        // ratio is fixed, and only the vertical action group is visible.
        if (isVertical) {
            // Visibility is written only when it differs, so repeated show calls leave unchanged
            // views alone.
            if (llTopLayout!= null && llTopLayout.visibility != GONE) {
                llTopLayout.visibility = GONE
            }
            if (!ratioFixed) {
                if (svScrollLayout.visibility != VISIBLE) {
                    svScrollLayout.visibility = VISIBLE
                }
            } else {
                if (svScrollLayout.visibility != GONE) {
                    svScrollLayout.visibility = GONE
                }
            }

            if (playerGroup?.visibility != GONE) {
                playerGroup?.visibility = GONE
            }
            if (playerGroupVertical?.visibility != VISIBLE) {
                playerGroupVertical?.visibility = VISIBLE
            }

            // Actions are rebuilt on every show, and the callback hides the panel after an action
            // runs.
            playerGroupVertical?.buildActions(uiContext){hideShareWidget()}
            updateVerticalScreenShareLayout()
        } else {
            // Outside vertical mode the top layout is shown unless the ratio is fixed, and the
            // scroll layout that holds the vertical share list is always hidden.
            if (!ratioFixed) {
                if (llTopLayout!= null && llTopLayout.visibility != VISIBLE) {
                    llTopLayout.visibility = VISIBLE
                }
            } else {
                if (llTopLayout!= null && llTopLayout.visibility != GONE) {
                    llTopLayout.visibility = GONE
                }
            }
            if (svScrollLayout.visibility != GONE) {
                svScrollLayout.visibility = GONE
            }
            updateFullscreenShareLayout()
            if (playerGroup?.visibility != VISIBLE) {
                playerGroup?.visibility = VISIBLE
            }
            playerGroup?.buildActions(uiContext){hideShareWidget()}

            if (playerGroupVertical?.visibility != GONE) {
                playerGroupVertical?.visibility = GONE
            }
        }
    }

    private fun updateFullscreenShareLayout() {
        val shareListLayout = findViewById<LinearLayout>(ResIds.fullscreen_share_container)
        // Clearing first keeps repeated show calls from stacking duplicate rows.
        shareListLayout.removeAllViews()
        shareListLayout.gravity = Gravity.CENTER
        val size = shareList.size
        // Rows hold three items. For example, 7 targets start rows at i = 0, 3 and 6, giving rows
        // of 3, 3 and 1 items.
        for (i in 0..<size) {
            // 每行放三个分享项，每行新建一个横向布局
            if (i % 3 == 0) {
                val rowLayout = LinearLayout(context)
                rowLayout.gravity = Gravity.CENTER
                ViewUtils.setMarginsFromDimen(rowLayout, ResourceIds.share_row_margin)
                // Each row starts with a weighted Space, and each item is followed by one. The
                // free width is therefore split evenly around the items, so a single item sits
                // centred.
                rowLayout.addView(Space(context), LinearLayout.LayoutParams(0, 0, 1.0f))
                shareListLayout.addView(rowLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            // This is the row just created, or the current partly filled row.
            val rowLayout = shareListLayout.getChildAt(shareListLayout.childCount - 1) as LinearLayout
            val shareItemView = FullScreenShareItemView(context, mClickListener)
            shareItemView.clipChildren = false
            val shareItem = shareList[i]
            shareItemView.setData(shareItem)
            rowLayout.addView(shareItemView,
                LinearLayout.LayoutParams(getDimenPixels(ResourceIds.share_item_width), LayoutParams.WRAP_CONTENT))
            rowLayout.addView(Space(context), LinearLayout.LayoutParams(0, 0, 1.0f))
        }
        // topView is notified only on this fullscreen path, never in vertical mode.
        topView?.onShow()
    }

    private fun updateVerticalScreenShareLayout() {
        val shareListLayout = findViewById<LinearLayout>(VideoResourceIds.vertical_share_container)
        shareListLayout.removeAllViews()
        shareListLayout.gravity = Gravity.CENTER
        val size = shareList.size
        // Vertical mode adds one view per target, in list order, directly into the container, with
        // no rows.
        for (i in 0..<size) {
            val shareItemView = VerticalScreenShareItemView(context, mClickListener)
            val shareItem = shareList[i]
            shareItemView.setData(shareItem)
            shareListLayout.addView(shareItemView)
        }
    }
}

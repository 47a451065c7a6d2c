/*
 * Hosts a full-screen comment panel as a sub-page of the vertical short-video screen, built on a
 * lazily created VerticalVideoCommentWidget that is attached to the activity's content view. open
 * reads the item, channel and position from the intent extras, registers PanelAnimator for panel
 * state changes, then shows and runs the widget; detach removes that listener and hides the reply
 * container. ReplyPanelHost supplies the widget's stub views and places a CareReplyCommentPanel
 * into a FrameLayout that joins the sub-page root. PanelAnimator stores the widget's collapse and
 * expand callbacks and runs each once when the sub-page panel reports the matching state change.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.commentlist.api.CommentApiDimens
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.findRootView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.createEventWithParams
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.ShareHelper
import com.tencent.news.kkvideo.shortvideo.widget.VerticalVideoCommentWidget
import com.tencent.news.kkvideo.shortvideo.widget.VideoTransition
import com.tencent.news.kkvideo.shortvideo.widget.WidgetLayoutConfig
import com.tencent.news.kkvideo.shortvideo.widget.WidgetViewRefs
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.controller.CareReplyCommentPanel
import com.tencent.news.kkvideo.shortvideov2.subpage.PanelStateListener
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPage
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPagePanel
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout.PanelState
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.widget.nb.view.RoundedLinearLayout

class RelatedRecommendCommentPanel(
    private val context: Context,
) : SubPage, WidgetLayoutConfig {
    private var currentItem: Item? = null
    private var position: Int = 0
    private var channel: String = ""

    /**
     * The widget is built on the first read of commentWidget, which in open happens inside
     * readArguments. The content view lookup uses !!, so that first read throws if the context has
     * no root view holding android.R.id.content. Passing this supplies the layout config and,
     * through views and transition, the reply host and the animator.
     */
    private val commentWidgetLazy = lazy {
        VerticalVideoCommentWidget(
            context,
            getContentView(context)!!,
            this
        ).apply {
            // The ShareHelper is created on the first writing click and reused after that. Each
            // click rebinds it to the current item, channel and position, so readArguments must
            // have stored an item first, or currentItem!! throws.
            setWritingClickListener {
                if (commentHelper == null) {
                    commentHelper = ShareHelper(context, it).apply {
                        setShareType(171)
                    }
                }
                commentHelper?.let {
                    it.bindArticle(currentItem!!, channel, position)
                }
                commentHelper?.perform()
            }
            // Writes the new comment count back to list pages, keyed by the current item's comment
            // id.
            setCommentCountCallback {
                ListWriteBackEvent.create(6)
                    .putLong(ItemHelper.Helper.safeGetCommentId(currentItem), it.toLong())
                    .post()
            }
            setCommentViewCallback {
            }
            // Tells listeners on dispatcher whether the panel is shown, together with the widget's
            // panelHeight as the video container height.
            setVisibilityCallback {
                dispatchEvent(
                    createEventWithParams(
                        "event_id_comment_panel_visible",
                        "data_id_video_container_height" to panelHeight,
                        "data_id_is_show" to it
                    ),
                    dispatcher
                )
            }
        }
    }
    private val commentWidget
        get() = commentWidgetLazy.value

    /**
     * Returns the activity's android.R.id.content view, or null when the context has no root view.
     */
    private fun getContentView(context: Context): ViewGroup? {
        val contentView = context.findRootView()?.findViewById<ViewGroup>(android.R.id.content)
        return contentView
    }

    private val panelAnimator = PanelAnimator()
    private val replyHost = ReplyPanelHost()
    private var subPage: SubPagePanel? = null
    private var commentHelper: ShareHelper? = null

    private var dispatcher: EventDispatcher2<ShortVideoItemView>? = null

    override val views: WidgetViewRefs get() = replyHost
    override val transition get() = panelAnimator
    override val defaultGravity get() = ScreenUtils2.getScreenHeight()
    override val topMarginDp get() = 0
    override val paddingEnd get() = -1
    override val isFullscreen get() = true

    /**
     * Order matters: readArguments hands the item to the widget before onShow and execute run, and
     * the animator listener is registered before the widget can start any transition.
     */
    override fun open(subPage: SubPagePanel, data: Intent?) {
        readArguments(data?.extras)
        subPage.getPageOperator()?.addPanelListener(panelAnimator)
        this.subPage = subPage
        subPage.getPageOperator()?.also {
        }
        commentWidget.onShow()
        commentWidget.execute()
    }

    /**
     * Hides the reply container rather than removing it, and replyHost is a single instance, so a
     * later open works with the same host and panel.
     */
    override fun detach() {
        this.subPage?.getPageOperator()?.removePanelListener(panelAnimator)
        commentWidget.unregisterListLifecycle()
        replyHost.detachContainer()
    }

    private fun readArguments(nullableBundle: Bundle?) {
        // If the extras or the item are missing, this returns early and keeps the previous item,
        // channel, position and widget data. A missing channel becomes an empty string and a
        // missing position becomes 0.
        val bundle = nullableBundle ?: return
        val item: Item = bundle.getParcelable("item") ?: return
        val channel = bundle.getString("channel", "") ?: ""
        val position = bundle.getInt("position", 0)
        this.currentItem = item
        this.position = position
        this.channel = channel
        commentWidget.setData(item, channel)
    }

    override fun onResume() {
        commentWidget.onResume()
    }

    override fun onPause() {
        commentWidget.onPause()
    }

    /**
     * Delegates to the reply panel's handleBack, so the result is whatever that call reports.
     */
    override fun isActive(): Boolean {
        return replyHost.replyPanel.handleBack()
    }

    fun isWidgetReady() = commentWidget.isCommentPanelShown()

    /**
     * Like every read of commentWidget, this builds the widget first if it has not been built yet.
     */
    fun resetCommentWidget() {
        commentWidget.releaseWidget()
    }

    /**
     * Supplies the views the comment widget asks for. Each read of topStub or bottomStub builds a
     * fresh ViewStub and inserts views into the shared container.
     */
    inner class ReplyPanelHost: WidgetViewRefs {
        override val topStub: ViewStub
            get() = ViewStub(context).apply {
                id = ShortVideoIds.topStubId
                layoutResource = ShortVideoLayouts.topStubLayout
                container.addView(this)
            }
        override val bottomStub: ViewStub
            get() = ViewStub(context).apply {
                id = ShortVideoIds.bottomStubId
                layoutResource = ShortVideoLayouts.bottomStubLayout
                // The stub is handed to the reply panel, while the panel view itself is added to
                // container at MATCH_PARENT in both directions, raised by the reply panel bottom
                // margin.
                replyPanel.attach(this)
                container.addView(replyPanel, ViewGroup.MarginLayoutParams(-1, -1).apply {
                    bottomMargin = getDimenPixels(CommentApiDimens.replyPanelBottomMargin)
                })
            }
        /**
         * Accepts any non-null view. It squares the corners when the view is a
         * RoundedLinearLayout, then adds the hidden container to the sub-page root and reports
         * true.
         */
        override fun containsView(view: View?): Boolean {
            if (view == null) return false
            (view as? RoundedLinearLayout)?.setCornerRadius(0F)
            ViewUtils.setVisibilityValue(container, View.GONE)
            subPage?.getRootView()?.addView(container)
            return true
        }
        override val rootView: View? get() = overlayView

        private var overlayView: View? = null
        private val container = FrameLayout(context)
        val replyPanel = CareReplyCommentPanel(context)

        fun detachContainer() {
            ViewUtils.setVisibilityValue(container, View.GONE)
        }
    }

    /**
     * Connects widget transitions to sub-page panel states. animateIn and animateOut only store
     * callbacks, and onPanelStateChanged runs them later. canAnimate is true only from a collapse
     * notification until the next expand notification.
     */
    inner class PanelAnimator : VideoTransition, PanelStateListener {
        private var collapseCallback: (() -> Unit)? = null
        private var expandCallback: (() -> Unit)? = null
        private var finished = false

        override fun canAnimate(): Boolean = finished

        override fun animateIn(child: View, view: ViewGroup?, collapse: () -> Unit, expand: () -> Unit) {
            collapseCallback = collapse
            expandCallback = expand
        }

        override fun animateOut(child: View, view: ViewGroup?, collapse: () -> Unit, expand: () -> Unit) {
            collapseCallback = collapse
            expandCallback = expand
        }

        /**
         * Switch transitions skip the stored callbacks and hand collapse and expand directly to
         * the reply panel's hide or show.
         */
        override fun animateSwitchIn(child: View, parent: View, container: View, collapse: (status: Boolean) -> Unit, expand: (status: Boolean) -> Unit) {
            replyHost.replyPanel.hide(collapse, expand)
        }

        override fun animateSwitchOut(child: View, parent: View, container: View, collapse: (status: Boolean) -> Unit, expand: (status: Boolean) -> Unit) {
            (container as? RoundedLinearLayout)?.setCornerRadius(0F)
            replyHost.replyPanel.show(collapse, expand)
        }

        /**
         * Two branches can fire in one change. Moving from COLLAPSED to EXPANDED runs the collapse
         * callback, setting finished to true, then runs the expand callback because old is
         * COLLAPSED, setting finished back to false. Only a move into EXPANDED or COLLAPSED from a
         * state other than HIDDEN, COLLAPSED or EXPANDED leaves finished true. A move from HIDDEN
         * into EXPANDED runs nothing.
         */
        override fun onPanelStateChanged(fromUser: Boolean, newState: PanelState, old: PanelState) {
            if (newState == PanelState.EXPANDED && old != PanelState.HIDDEN && old != PanelState.EXPANDED) {
                notifyCollapsed(false)
            }
            if (newState == PanelState.COLLAPSED && old != PanelState.HIDDEN && old != PanelState.COLLAPSED) {
                notifyCollapsed(true)
            }
            if (old == PanelState.COLLAPSED) {
                notifyExpanded(true)
            }
            if (old == PanelState.EXPANDED) {
                notifyExpanded(false)
            }
        }

        /**
         * Both callbacks run only once: each is cleared after it runs, so it needs a new animateIn
         * or animateOut before it can run again.
         */
        private fun notifyCollapsed(b: Boolean) {
            finished = true
            collapseCallback?.invoke()
            collapseCallback = null
        }

        private fun notifyExpanded(b: Boolean) {
            finished = false
            expandCallback?.invoke()
            expandCallback = null
        }
    }
}

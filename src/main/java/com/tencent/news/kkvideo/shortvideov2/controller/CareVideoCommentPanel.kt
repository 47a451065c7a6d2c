/*
 * Hosts a vertical video comment widget as a sub-page of the short-video screen, passing
 * lifecycle, back and show/hide calls to it and feeding it the current item. The widget is built
 * lazily on first use and placed inside the window's content view. setData must run before the
 * writing button is clicked, because that handler dereferences the stored item. open records the
 * sub-page panel, runs the widget and reads an intent flag that decides whether a CommentStyleView
 * goes in as a list header or inside the comment container. ReplyPanelHolder supplies the stubs
 * and container for the reply panel, and TransitionAdapter sends in/out animations to the shared
 * PageTransition while switch animations show or hide the reply panel.
 */
package com.tencent.news.kkvideo.shortvideov2.controller

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.commentlist.api.CommentApiDrawableIds
import com.tencent.news.extension.findRootView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.hideView
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.createEventWithParams
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.ShareHelper
import com.tencent.news.kkvideo.shortvideo.widget.VerticalVideoCommentWidget
import com.tencent.news.kkvideo.shortvideo.widget.VideoTransition
import com.tencent.news.kkvideo.shortvideo.widget.WidgetLayoutConfig
import com.tencent.news.kkvideo.shortvideo.widget.WidgetViewRefs
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPage
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPagePanel
import com.tencent.news.kkvideo.shortvideov2.transition.PageTransition
import com.tencent.news.kkvideo.shortvideov2.view.CommentStyleView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.widget.nb.view.RoundedLinearLayout

/**
 * 评论面板
 */
class CareVideoCommentPanel(
    private val context: Context,
    private val pageTransition: PageTransition
) : WidgetLayoutConfig, ShortVideoItemView, SubPage {
    /**
     * Set only by open; until then containsView has no sub-page root to move the reply layout
     * onto.
     */
    private var subPage: SubPagePanel? = null
    private var item: Item? = null
    private var channel: String = ""
    private var position = 0
    /**
     * Stays null unless setEventDispatcher receives a dispatcher whose component type accepts this
     * panel, so visibility events go to a null dispatcher before that.
     */
    private var eventDispatcher: EventDispatcher2<ShortVideoItemView>? = null

    private val commentWidget by lazy {
        // Building the widget throws on first access if the content view can't be found, so the
        // first call to any method that uses commentWidget needs an attached root view.
        VerticalVideoCommentWidget(context, findContentGroup(context)!!, this).also {
            it.setWritingClickListener { view ->
                if (actionPanel == null) {
                    actionPanel = ShareHelper(context, view).run {
                        setShareType(171)
                        this
                    }
                }
                actionPanel?.bindArticle(item!!, channel, position)
                actionPanel?.perform()
            }

            // Writes the new comment count back to list items, keyed by the item's comment id, so
            // lists showing the same item can update their count.
            it.setCommentCountCallback { count ->
                ListWriteBackEvent.create(6)
                    .putLong(ItemHelper.Helper.safeGetCommentId(item), count.toLong())
                    .post()
            }
            // Fires whenever the comment view is shown; attachStyleView does nothing unless open's
            // intent set showCommentStyleView.
            it.setCommentViewCallback { show ->
                if (show) attachStyleView()
            }

            // Reports panel visibility together with the widget's panel height so the video
            // container can react to the space the panel takes.
            it.setVisibilityCallback { isShow ->
                dispatchEvent(
                    createEventWithParams(
                        "event_id_comment_panel_visible",
                        "data_id_video_container_height" to it.panelHeight,
                        "data_id_is_show" to isShow
                    ),
                    eventDispatcher
                )
            }
        }
    }

    private var showCommentStyleView = false
    private var commentStyleView: CommentStyleView? = null
    private var actionPanel: ShareHelper? = null
    private val replyPanelHolder = ReplyPanelHolder()

    private fun findContentGroup(context: Context): ViewGroup? {
        return context.findRootView()?.findViewById(android.R.id.content)
    }

    /**
     * Hides the panel without animation and also hides the reply layout, so neither remains
     * visible after detaching.
     */
    override fun detach() {
        commentWidget.hideCommentPanel(false)
        replyPanelHolder.hideLayout()
    }

    override fun dismissInScreen(animate: Boolean) {
        commentWidget.hideCommentPanel(animate)
    }

    override fun onBack(): Boolean {
        return commentWidget.onBack()
    }

    override fun onPause() {
        commentWidget.onPause()
    }

    override fun onResume() {
        commentWidget.onResume()
    }

    override fun onStop() {
        commentWidget.onStop()
    }

    override fun release() {
        commentWidget.releaseWidget()
    }

    /**
     * Stores the values that later clicks and updates need, then binds both the comment list and
     * the related-search section.
     */
    override fun setData(item: Item, position: Int, channel: String) {
        this.item = item
        this.position = position
        this.channel = channel
        commentWidget.setData(item, channel)
        commentWidget.bindRelateSearch(item, channel)

        // The style view exists only after open was called with the style flag, so on earlier
        // calls only the widget is bound.
        commentStyleView?.setData(item, channel)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        if (dispatcher.getComponentType().isInstance(this)) {
            // The unchecked cast is guarded by the isInstance check on the component type.
            this.eventDispatcher = dispatcher as EventDispatcher2<ShortVideoItemView>
        }
    }

    override fun showInScreen() {
        commentWidget.onShow()
    }

    override fun updateItem(item: Item) {
        // Both comparisons run before this.item is replaced. With no previous item the old comment
        // id reads as null, so a new item with a null comment id counts as unchanged and the list
        // is not reloaded.
        val sameComment = this.item?.commentid == item.commentid
        val sameRelation = CollectionUtils.contentEquals(this.item?.relateSearchInfos, item.relateSearchInfos)
        this.item = item
        // 更新评论列表数据
        if (!sameComment) commentWidget.setData(item, channel)
        if (!sameRelation) commentWidget.bindRelateSearch(item, channel)

        commentStyleView?.setData(item, channel)
    }

    override fun isActive(): Boolean {
        // Returns whatever the reply panel's back handling reports.
        return replyPanelHolder.getReplyPanel().handleBack()
    }

    fun isCommentWidgetShown(): Boolean {
        return commentWidget.isCommentPanelShown()
    }

    override fun open(subPagePanel: SubPagePanel, intent: Intent?) {
        subPage = subPagePanel
        // Runs the widget before the intent is handled, so the header and container operations
        // below act on a widget that has already been executed.
        commentWidget.execute()
        handleIntent(intent)
    }

    private fun attachStyleView() {
        if (showCommentStyleView) {
            // Taking it off the list header first keeps the style view from being in the list and
            // in the container at once.
            commentWidget.removeListHeader(commentStyleView)
            // Taken out of any earlier parent before it is added to the container.
            hideView(commentStyleView)

            commentWidget.commentPanel?.let { groupView ->
                groupView.findViewById<ViewGroup>(ShortVideoIds.commentContainerId)?.let { container ->
                    container.addView(commentStyleView)
                }
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        val booleanExtra = intent?.getBooleanExtra("show_comment_style_view", false) ?: false

        // Stores the flag so attachStyleView, which is also called from the comment view callback,
        // knows whether to act.
        if (booleanExtra.also { showCommentStyleView = it }) {
            // The style view is created once and reused on later opens; a fresh one is bound to
            // the current item if one is set.
            commentStyleView ?: CommentStyleView(context).apply {
                commentStyleView = this
                item?.let { setData(it, channel) }
            }

            // When the item's comments are hidden, the style view is placed in the comment
            // container instead of the list; otherwise it becomes the first list header and the
            // list scrolls to position 0 to show it.
            if (SuperButtonOperator.shouldHideComment(item)) {
                attachStyleView()
            } else {
                hideView(commentStyleView)
                commentWidget.addListHeader(commentStyleView, true)
                commentWidget.scrollToComment(0, true)
            }
        } else {
            // Without the flag, any header added on an earlier open is removed.
            commentWidget.removeListHeader(commentStyleView)
        }
    }

    /**
     * Each read returns a new adapter; it keeps no state and passes everything to pageTransition.
     */
    override val transition: VideoTransition get() = TransitionAdapter()

    override val views: WidgetViewRefs get() = replyPanelHolder

    /**
     * The screen height is returned here as the default gravity value.
     */
    override val defaultGravity: Int
        get() = ScreenUtils.getScreenHeight()

    override val paddingStart: Int
        get() = -1

    override val bottomMarginDp: Int
        get() = 0

    override val isVisibleOnStart get() = true

    // 回复评论 layout ----------------------------------------------------------------------------
    /**
     * layout 管理类
     */
    private inner class ReplyPanelHolder : WidgetViewRefs {

        /**
         * Each read creates a new comment stub and adds it to the holder's layout.
         */
        override val topStub: ViewStub
            get() {
                val stub = ViewStub(context)
                stub.id = ShortVideoIds.commentStubId
                stub.layoutResource = ShortVideoLayouts.commentStubLayout
                layout.addView(stub)
                return stub
            }

        override val bottomStub: ViewStub
            get() {
                val stub = ViewStub(context)
                stub.id = ShortVideoIds.replyStubId
                stub.layoutResource = ShortVideoLayouts.replyStubLayout
                // The reply panel is attached to the stub before the panel itself is added to the
                // layout at full size.
                replyPanel.attach(stub)
                layout.addView(
                    replyPanel,
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.MATCH_PARENT
                    ).also {
                        // The bottom margin keeps the reply panel clear of the area below it,
                        // using the comment API dimension.
                        it.bottomMargin = getDimenPixels(CommentApiDrawableIds.commentApiDrawableId)
                    }
                )
                return stub
            }

        private lateinit var replyPanel: CareReplyCommentPanel
        private lateinit var layout: FrameLayout
        private var view: View? = null

        /**
         * Layout and panel are created when the outer panel is constructed, since the holder is a
         * field initialised there.
         */
        init {
            layout = FrameLayout(context)
            replyPanel = CareReplyCommentPanel(context)
        }

        override val rootView: View?
            get() = view

        // 把回复面板容器移到子页面根布局上
        override fun containsView(view: View?): Boolean {
            // A null view gives false; any other view gives true, even when no sub-page root is
            // available to take the layout.
            view ?: return false

            if (view is RoundedLinearLayout) view.setCornerRadius(0f)
            hideView(layout)
            // Moves the reply layout onto the sub-page root; this only happens after open has set
            // subPage.
            subPage?.getRootView()?.addView(layout)

            return true
        }

        fun hideLayout() {
            hideView(layout)
        }

        fun getReplyPanel() = replyPanel
    }

    // 主回动画
    private inner class TransitionAdapter : VideoTransition {
        override fun animateIn(
            view: View,
            to: ViewGroup?,
            onStart: () -> Unit,
            onEnd: () -> Unit
        ) {
            pageTransition.animateIn(view, to, onStart, onEnd)
        }

        override fun animateOut(
            view: View,
            from: ViewGroup?,
            onStart: () -> Unit,
            onEnd: () -> Unit
        ) {
            pageTransition.animateOut(view, from, onStart, onEnd)
        }

        override fun animateSwitchOut(
            rootView: View,
            view: View,
            target: View,
            onStart: (Boolean) -> Unit,
            onEnd: (Boolean) -> Unit
        ) {
            // The target's corners are set to zero before the reply panel slides in.
            if (target is RoundedLinearLayout) target.setCornerRadius(0f)
            replyPanelHolder.getReplyPanel().show(onStart, onEnd)
        }

        override fun animateSwitchIn(
            rootView: View,
            view: View,
            target: View,
            onStart: (Boolean) -> Unit,
            onEnd: (Boolean) -> Unit
        ) {
            // Switching back in hides the reply panel, passing the same start and end callbacks.
            replyPanelHolder.getReplyPanel().hide(onStart, onEnd)
        }

        /**
         * Timing, direction and interpolators all come from the shared pageTransition, so both
         * animation paths stay in step with it.
         */
        override fun canAnimate() = pageTransition.canAnimate()
        override val isReversed get() = pageTransition.isReversed
        override val startDelay get() = pageTransition.startDelay
        override val endDelay get() = pageTransition.endDelay
        override val interpolator get() = pageTransition.interpolator
        override val outInterpolator get() = pageTransition.outInterpolator
    }
}

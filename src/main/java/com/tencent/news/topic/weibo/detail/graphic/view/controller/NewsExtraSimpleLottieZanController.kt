/*
 * Drives a Lottie like button on extra-content cards. Binding picks a skin animation or falls back
 * to the default one. A click goes through the thumb-up interceptor service before the like is
 * toggled. The liked state comes from the hot-event cache, and it decides whether a click cancels
 * the like or adds one. Adding updates the count, reports the click, marks the item hot, publishes
 * a count event and plays the animation. Cancelling reports first and then posts the decrement to
 * the main thread.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TaggedTextDelegate
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.utils.getZanDisplayText
import com.tencent.news.actionbar.utils.getZanSkinText
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.utils.CommentLikeAnimations
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.UpDownMarkStore
import com.tencent.news.superbutton.getEmptyText
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.event.EventTag
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil
import com.tencent.news.ui.utils.ArticleInsertManager
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.zan.constants.ZanSkinStyle

/**
 * 图文详情页的额外内容中，视频卡片的独家，相关资讯Lottie
 */
open class NewsExtraSimpleLottieZanController : LottieLikeController {
    private var actionButton: DataHolder<ActionBarModel>? = null

    constructor(parent: ViewGroup, context: Context, lottieView: LottieAnimationView): super(parent, context, lottieView)

    override fun isZanEnabled(): Boolean {
        return ListItemUtils.isHotEventCached(item)
    }

    /**
     * Reads the stored up count by item id, and gives 0 when there is no item.
     */
    override fun getZanCount(): Int {
        item?.let {
            return UpDownMarkStore.getUp(it.id)
        }
        return 0
    }

    override fun getZanText(): String {
        return item.getEmptyText(item.getZanDisplayText())
    }

    /**
     * A missing item and empty skin text both fall back to the default animation rather than
     * keeping whatever animation was there before.
     */
    override fun onBindItem() {
        val currentItem = item
        if (currentItem == null) {
            showDefaultZanAnimation()
            return
        }
        val zanSkinStyle = getZanSkinStyle()
        val zanSkinText = getZanSkinText(currentItem, zanSkinStyle, currentItem.id)

        if (StringUtil.isEmpty(zanSkinText)) {
            showDefaultZanAnimation()
        } else {
            lottieView?.setAnimationFromUrl(zanSkinText)
        }
    }

    /**
     * Stores the delegate in textDelegate as well as returning it, so the field and the caller
     * share one instance.
     */
    override fun createTextDelegate(): TaggedTextDelegate? {
        val delegate = TaggedTextDelegate(lottieView)
        delegate.setTag(1)
        textDelegate = delegate
        return delegate
    }

    @ZanSkinStyle.From
    open fun getZanSkinStyle(): Int {
        return 3
    }

    /**
     * clickArea must be set before this runs, because a null one throws here.
     */
    override fun initLottieRes() {
        clickArea!!.setOnClickListener(this::onZanViewClicked)
    }

    /**
     * Clicks made while the animation is running are ignored; otherwise the interceptor service
     * decides whether onZanAfter runs.
     */
    private fun onZanViewClicked(clickView: View) {
        if (lottieView?.isAnimating.isNotTrue()) {
            if (!ThumbUpInterceptor::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.get(ThumbUpInterceptor::class.java, "_default_impl_", null)
                ?.thumbUp(context, clickView) { onZanAfter() }
        }
    }

    /**
     * The hot-event cache is checked before any counting, so an item that is already liked only
     * refreshes the view and cancels. canZan can still block a new like.
     */
    private fun onZanAfter() {
        ArticleInsertManager.getInstance().insertArticle(item, 3)
        // 已点赞时再次点击即取消点赞
        if (isZanEnabled()) {
            updateZanView()
            cancelZan()
            return
        }
        if (!canZan()) {
            return
        }
        // Bumping the count, reporting, marking the item hot and posting the event all happen
        // before playAnimation and the final view refresh.
        addCount(getZanCount(), 1)
        val reportMap: HashMap<String, String> = HashMap()
        reportMap["pageArea"] = "articleEnd"
        Services.get(NewsItemActionApi::class.java)?.reportItemClick(item, text, reportMap)
        val count = CommentLikeAnimations.incrementAgreeCount(item)
        ItemHotScoreUtil.markHot(item, true)
        postZanEvent(count)
        lottieView?.playAnimation()
        updateZanView()
    }

    private fun cancelZan() {
        val reportMap: HashMap<String, String> = HashMap()
        reportMap["pageArea"] = "articleEnd"
        Services.get(NewsItemActionApi::class.java)?.reportItemClick(item, text, reportMap)
        // The decrement, the hot unmark and the event run later on the main thread, after the
        // report has already been sent.
        AppUtil.postToMainThread {
            val count = CommentLikeAnimations.decrementAgreeCount(item)
            ItemHotScoreUtil.markHot(item, false)
            postZanEvent(count)
        }
    }

    /**
     * An empty count skips the RxBus event, but the title event is still dispatched. A non-numeric
     * count is published as 0. Comment weibo items are keyed by commentAndReplyId, and all others
     * by id.
     */
    private fun postZanEvent(count: String?) {
        if (!TextUtils.isEmpty(count)) {
            val tempNum = StringUtil.parseIntOr(count, 0)
            val weiboId = if (item?.isCommentWeiBo.isTrue()) item?.let { item: Item -> item.commentAndReplyId } else item?.id
            RxBus.getDefault().publish(EventTag(weiboId, tempNum))
        }
        ListItemUtils.dispatchTitleEvent(item)
    }

    protected open fun showDefaultZanAnimation() {
        lottieView?.setAnimationFromUrl(LottieUrls.getIosMoweiLikeLottie())
    }

    fun setActionButton(actionButton: DataHolder<ActionBarModel>?) {
        this.actionButton = actionButton
    }
}

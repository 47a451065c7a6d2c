/*
 * A list cell shows an item's title behind a bold prefix, a description that ends in a custom "全文"
 * ellipsis, and a Lottie "有用" button whose two text layers carry the agree count. setItemData
 * looks up the views and installs a fresh TextDelegate in initViews, then bindItem fills the text,
 * loads the animation from a remotely configurable URL and sets the click listeners. Tapping the
 * up layout goes through a ThumbUpInterceptor service into onShareClick, which raises the count,
 * marks the item hot, posts a count event and plays the animation. While the cell is attached, it
 * listens for list write-back events and redraws the count when one matches its item. initViews
 * must run before any refreshContent call, because textDelegate is only assigned there.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.TextDelegate
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.biz.weibo.WeiboViewIds
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.font.api.service.applyLottie
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.module.comment.utils.CommentLikeAnimations
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.superbutton.getEmptyText
import com.tencent.news.topic.api.TopicItemActions
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior
import com.tencent.news.ui.listitem.event.EventTag
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.widget.nb.view.LottieAnimationEx
import rx.Subscription

/**
 * 较真点赞 View
 */
class EarnestShareView(context: Context) : AbsListItemCell(context) {

    private var titleView: TextView? = null
    private var descView: com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView? = null
    private var upLayout: LinearLayout? = null
    private var askLayout: LinearLayout? = null
    /**
     * This is assigned only in initViews, so touching it first, for example from a write-back
     * event before any bind, throws UninitializedPropertyAccessException.
     */
    private lateinit var textDelegate: TextDelegate

    /**
     * This is held between attach and detach, and subscribeWriteBack cancels any previous
     * subscription before storing a new one.
     */
    private var writeBackSubscription: Subscription? = null

    val usefulText = "有用"

    val fightPrefixText = "较真｜"

    /**
     * This text layer is filled when the animation rests at progress 0.
     */
    val textKey01 = "TEXT01"

    /**
     * This text layer is filled when the animation rests at progress 1, and again before it plays.
     */
    val textKey02 = "TEXT02"

    val fullTextLabel = "全文"

    val lottieUrlKey = "jiaozhen_view_lottie_url"

    val titleMaxLines = 2

    /**
     * The lookup runs on first use, which is in initViews, so the container must already be
     * inflated.
     */
    private val lottieAnimationView: LottieAnimationEx by kotlin.lazy {
        container.findViewById<LottieAnimationEx>(WeiboViewIds.lottieView)
    }

    override fun getLayoutId() = WeiboLayoutIds.earnestShareView

    /**
     * PassThroughBehavior returns each text unchanged, so the shared behavior adds no styling to
     * this cell's text.
     */
    override fun createItemBehavior(): com.tencent.news.ui.listitem.behavior.TextBindingBehavior<Item> {
        return PassThroughBehavior() as com.tencent.news.ui.listitem.behavior.TextBindingBehavior<Item>
    }

    class PassThroughBehavior : com.tencent.news.ui.listitem.behavior.ItemTextBehavior() {
        override fun styleText(textKey: String, item: Item, text: CharSequence): CharSequence {
            return text
        }
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onAttachedToWindow(holder)
        subscribeWriteBack()
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onDetachedFromWindow(holder)
        unsubscribeWriteBack()
    }

    override fun setItemData(item: Item?, pageId: String?, index: Int) {
        super.setItemData(item, pageId, index)

        // With a null container or item, the earlier bindings stay on screen.
        container ?: return
        item ?: return

        // Each bind builds a new TextDelegate, which replaces the one the recycled view held
        // before.
        initViews()
        bindItem(item)
    }

    fun initViews() {
        titleView = container.findViewById<TextView>(WeiboViewIds.titleText)?.apply {
            setMaxLines(titleMaxLines)
        }
        descView = container.findViewById(WeiboViewIds.descText)

        upLayout = container.findViewById(WeiboViewIds.upLayout)
        askLayout = container.findViewById(WeiboViewIds.askLayout)

        textDelegate = TextDelegate(lottieAnimationView)
        // Both layers start with the default word until refreshContent writes the counts.
        textDelegate.setText(textKey01, usefulText)
        textDelegate.setText(textKey02, usefulText)

        lottieAnimationView.setTextDelegate(textDelegate)
        lottieAnimationView.applyLottie()
    }

    // lottie 地址可由远程配置下发
    val lottieUrl: String
        get() = RemoteValueConfig.getRemoteString(lottieUrlKey, LottieUrls.getDetailYouyongClickLottie())

    fun bindItem(item: Item) {

        setTitle(buildTitleSpan(item.customTitle))
        setDescText(item.getDescWording())

        loadAnimation()

        setClickListener()
    }

    /**
     * The default word is passed to the item's getEmptyText, and its result is used. With no item,
     * "有用" is returned.
     */
    fun getButtonText(): String {
        var text = usefulText
        item?.let {
            text = it.getEmptyText(text)
        }
        return text
    }

    private fun loadAnimation() {
        lottieAnimationView.setAnimationFromUrl(lottieUrl)
        refreshContent(false)
    }

    /**
     * For the title "abc" the result is "较真｜abc". Indices 0–1 ("较真") are bold, the bar at index 2
     * is not, and 3–6 are bold. A null title yields only the prefix.
     */
    fun buildTitleSpan(title: String?): SpannableStringBuilder {
        val span = SpannableStringBuilder()
        span.append(fightPrefixText)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, fightPrefixText.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        title?.let {
            span.append(it)
            span.setSpan(StyleSpan(Typeface.BOLD), fightPrefixText.length, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return span
    }

    /**
     * isHotEventCached picks the resting frame, and the count is computed both without and with
     * the extra click.
     */
    private fun refreshContent(usePluginClick: Boolean) {
        val isClickCache = ListItemUtils.isHotEventCached(item)
        updateAnimationTexts(isClickCache, getCountText(false), getCountText(true), usePluginClick)
    }

    fun setDescText(desc: String?) {
        // A null desc becomes empty before the up label is appended.
        var sequence = ListItemUtils.appendUpLabelSimple(StringUtil.nullToEmpty(desc), channelId, item)
        descView?.setText(sequence)
        descView?.setEllipsizeColor(AttrRes2.ellipsizeColorDefault)
        descView?.setCustomEllipsize(fullTextLabel)
    }

    fun setTitle(titleSpan: SpannableStringBuilder) {
        titleView?.text = titleSpan
    }

    override fun updateTitleColor() {
        super.updateTitleColor()

        // The read state picks the title color, applied through the skin helper so it follows
        // theme changes.
        if (NewsReadStore.isItemRead(item)) {
            SkinHelper.setTextColorRes(titleView, AttrRes2.readTitleColor)
        } else {
            SkinHelper.setTextColorRes(titleView, AttrRes2.unreadTitleColor)
        }
    }

    private fun setClickListener() {
        upLayout?.setOnClickListener { onUpClick(it) }
        askLayout?.setOnClickListener { onAskClick(it) }
    }

    /**
     * 有用按钮点击
     */
    fun onUpClick(it: View) {
        if (item != null) {
            if (!ThumbUpInterceptor::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // The default implementation is looked up on each tap. A null service means nothing
            // happens, and thumbUp calls back into onShareClick.
            var service = Services.get(ThumbUpInterceptor::class.java, "_default_impl_", null)
            service?.thumbUp(context, it) {
                onShareClick()
            }
        }
    }

    /**
     * 跳转 item 的 scheme
     */
    fun onAskClick(it: View) {
        if (item != null) {
            // This opens the item's scheme and then reports the ask element.
            RouterFacade.requestFromString(context, item.scheme)
                .start()
            ElementReporter.Builder().setElementId(askLayout, "em_ask_jiaozhen").report()
        }
    }

    /**
     * 有用按钮点击后的点赞处理
     */
    fun onShareClick() {
        // Taps during playback are ignored, so one animation never counts twice.
        if (lottieAnimationView.isAnimating) {
            return
        }

        val runnable = Runnable { handleAgreeClick(this) }
        val actions = Services.get(TopicItemActions::class.java)
        // The rest runs only on an explicit true. A null service or false leaves the count
        // untouched. handleAgreeClick is handed over as the runnable and, when run, lowers the
        // count again.
        val isFakeStart = actions?.openItemWithTitle(context, item, item?.chlid, "cell", runnable)
        if (isFakeStart == true) {
            refreshContent(true)

            var agreeCount: String? = null
            // For comments and answers, the first comment's agree_count is parsed, with 0 if it
            // can't be read, and one is added: "12" gives "13". Otherwise the item's own count is
            // incremented.
            agreeCount = if (item.isCommentWeiBo || item.isAnswer) {
                // 赞评论,回答
                val agree: Int = StringUtil.parseIntOr(item.firstComment.agree_count, 0) + 1
                "" + agree
            } else {
                // 赞正文 or 赞微博
                CommentLikeAnimations.incrementAgreeCount(item)
            }

            ItemHotScoreUtil.markHot(item, true)

            postCommentEvent(agreeCount, item)

            // Only Weibo items share, and once the callback runs the cell redraws at its resting
            // frame.
            val clickCallback = Runnable { refreshStatus(this) }
            if (isWeiboItem) {
                Services.call(TopicItemActions::class.java).shareItem(context, item, item?.chlid, clickCallback)
            }

            reportUpExposure()
        }
    }

    fun reportUpExposure() {
        ElementReporter.Builder().setElementId(upLayout, "em_up").report()
    }

    /**
     * Example: an agree count of 5 with isClickCache gives the formatted 6. A count of 0 without
     * it gives the button text.
     */
    fun getCountText(isClickCache: Boolean): String {
        val item = item ?: return ""

        var countInt = ListItemUtils.getAgreeCount(item)
        if (isClickCache) {
            countInt += 1
        }
        return if (countInt > 0) StringUtil.formatLongCount(countInt.toLong()) else getButtonText()
    }

    fun postCommentEvent(count: String?, item: Item) {
        // An empty count skips the bus post, but the title event is still dispatched.
        if (!TextUtils.isEmpty(count)) {
            val countInt = StringUtil.parseIntOr(count, 0)
            //微博有自己的id所以传自己的id,赞评论时返回的是当前要被顶的id,新闻点赞item的头评论就是当前要顶的,对于它的点赞,Id也是这个,所以不用区分
            val id = if (item.isCommentWeiBo) item.commentAndReplyId else item.id
            RxBus.getDefault().post(EventTag(id, countInt))
        }
        //抽离，写回cms需要
        //兼容返回count,0的情况
        ListItemUtils.dispatchTitleEvent(item)
    }

    private fun subscribeWriteBack() {
        unsubscribeWriteBack()
        // Each call keeps exactly one live listener for this cell.
        writeBackSubscription = RxBus.getDefault().toObservable(ListWriteBackEvent::class.java)
            .subscribe { event -> onWriteBack(this, event) }
    }

    private fun unsubscribeWriteBack() {
        writeBackSubscription?.unsubscribe()
    }

    val isWeiboItem: Boolean
        get() = item.isWeiBo

    /**
     * When playing, both layers get their texts before playback. At rest, only the layer shown on
     * the chosen frame gets text01: progress 1 writes TEXT02, progress 0 writes TEXT01.
     */
    fun updateAnimationTexts(showClicked: Boolean, text01: String?, text02: String?, usePluginClick: Boolean) {
        //usePluginClick 为 true 时更新两段文案并播放点赞动画
        if (usePluginClick) {
            textDelegate.setText(textKey01, text01)
            textDelegate.setText(textKey02, text02)
            playAnimation2()
        } else {
            if (showClicked) {
                lottieAnimationView.progress = 1f
                textDelegate.setText(textKey02, text01)
            } else {
                lottieAnimationView.progress = 0f
                textDelegate.setText(textKey01, text01)
            }
        }
    }

    private fun playAnimation2() {
        lottieAnimationView.playAnimation()
    }

    companion object {

        @JvmStatic
        private fun handleAgreeClick(view: EarnestShareView) {

            // This undoes onShareClick's increment and hot mark, then posts the lowered count.
            val agreeCount = CommentLikeAnimations.decrementAgreeCount(view.item)
            ItemHotScoreUtil.markHot(view.item, false)
            view.postCommentEvent(agreeCount, view.item)
        }

        @JvmStatic
        private fun refreshStatus(view: EarnestShareView) {
            view.refreshContent(false)
        }

        // 监听syncCMS.即列表页的写回
        @JvmStatic
        private fun onWriteBack(view: EarnestShareView, event: ListWriteBackEvent?) {
            // The event is handled only when its key equals this item's non-empty id and its code
            // is 16. likeInfo is then overwritten with the event's long value, and the button
            // redraws at rest.
            if (event != null && StringUtil.isEqualNonEmpty(event.key, ItemStaticMethod.safeGetId(view.item)) && event.code == 16) {
                view.item.likeInfo = event.longValue.toString()
                view.refreshContent(false)
            }
        }
    }
}

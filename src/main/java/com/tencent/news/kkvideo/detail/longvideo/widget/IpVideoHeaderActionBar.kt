/*
 * A like, favorite and share button bar for the long video header: it inflates its layout, then
 * hands each button's views to a matching widget helper. Child views and widgets are looked up
 * lazily by id, and only after the layout is inflated in init. Attaching to and detaching from the
 * window starts and stops each widget's subscriptions. setData binds one item to all three
 * widgets, or hides the bar when there is no item.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.share.ShareActionListener
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.view.normalizeSize
import com.tencent.news.utils.view.scaleMaxWidth

/**
 * 长视频头部功能按钮区域（点赞，收藏，分享）
 */
class IpVideoHeaderActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private var item: Item? = null

    // 延时加载, 视图
    private val favorAreaLazy = lazy { findViewById<View>(R.id.favor_area) }
    private val shareAreaLazy = lazy { findViewById<View>(R.id.share_area) }
    private val zanAreaLazy = lazy { findViewById<View>(R.id.zan_area) }
    private val contentAreaLazy = lazy { findViewById<View>(R.id.content_area) }

    private val favorTextLazy = lazy { findViewById<TextView>(R.id.favor_text) }
    private val shareTextLazy = lazy { findViewById<TextView>(R.id.share_text) }

    private val shareIconLazy = lazy { findViewById<IconFontView>(R.id.share_icon) }
    private val favorIconLazy = lazy { findViewById<IconFontView>(R.id.favor_icon) }

    private val zanAnimLazy = lazy { findViewById<LottieAnimationView>(R.id.zan_anim) }

    /**
     * Creating a widget forces the view lazies it uses, so the first access must come after
     * inflation or findViewById finds nothing.
     */
    private val zanButtonWidgetLazy = lazy {
        ZanButtonWidget(zanArea, zanAnim)
    }

    private val favorButtonWidgetLazy = lazy {
        FavorBtnWidget(favorArea, favorText, favorIcon)
    }

    private val shareButtonWidgetLazy = lazy {
        ShareBtnWidget(shareArea, shareText, shareIcon)
    }

    /**
     * Each property reads through its Lazy holder, so declaration order does not matter; nothing
     * is resolved until first read.
     */
    private val contentArea by contentAreaLazy
    private val favorArea by favorAreaLazy
    private val favorButtonWidget by favorButtonWidgetLazy
    private val favorIcon by favorIconLazy
    private val favorText by favorTextLazy
    private val shareArea by shareAreaLazy
    private val shareButtonWidget by shareButtonWidgetLazy
    private val shareIcon by shareIconLazy
    private val shareText by shareTextLazy
    private val zanAnim by zanAnimLazy
    private val zanArea by zanAreaLazy
    private val zanButtonWidget by zanButtonWidgetLazy

    init {
        LayoutInflater.from(context).inflate(com.tencent.news.video.R.layout.layout_kk_video_header_one_newsdetail, this)
        // Runs after inflate so the lazy lookups it forces can find favor_text, share_text and
        // content_area.
        setNoScaleWidth()
    }

    private fun setNoScaleWidth() {
        // At text size level 1 the sizes are left as inflated; at any other level both labels and
        // the content area are adjusted by the view helpers.
        if (TextSizeHelper.getTextSizeLevel() == 1) {
            return
        }
        favorText.scaleMaxWidth()
        shareText.scaleMaxWidth()
        contentArea.normalizeSize()
    }

    private fun shareDialogCallback(pageContext: LongVideoPageParams) = object : ShareActionListener {
        override fun onActionSelected(id: Int, shareItemDataType: String?) {
            // Without a play list the listener ignores every action, including id 90.
            val list = pageContext.services.playList ?: return
            if (id == 90) {
                // If the bridge service is unavailable, nothing opens; otherwise it receives the
                // play list's items, position and player id so the detail page can continue from
                // the current entry.
                Services.get(HippyApiBridge::class.java)?.openNewsDetail(
                    pageContext.context,
                    pageContext.item,
                    null,
                    list.getItems(),
                    list.isFromExplicitList(),
                    list.getCurrentIndex(),
                    list.getPlayer().getPlayerId()
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If setData has not run yet, these calls create the widgets here; each call is undone by
        // its counterpart in onDetachedFromWindow.
        zanButtonWidget.attach()
        favorButtonWidget.subscribeFavorEvents()
        shareButtonWidget.registerSubscriptions()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        zanButtonWidget.release()
        favorButtonWidget.unsubscribeFavorEvents()
        shareButtonWidget.unregisterSubscriptions()
    }

    fun setData(
        item: Item?,
        channel: String?,
        pageContext: LongVideoPageParams
    ) {
        // 隐藏组件
        if (item == null) {
            // A null item only hides the bar; earlier bindings and the stored item stay as they
            // were.
            isVisible = false
            return
        }
        // 设置数据
        this.item = item
        // A null channel is passed to every widget as an empty string.
        zanButtonWidget.bind(item, channel ?: "")
        favorButtonWidget.bind(item, channel ?: "")
        // The dialog is null when no ShareDialogHolder service exists, and the snapshot provider
        // is null unless the player service implements SnapshotProvider.
        shareButtonWidget.bind(
            item,
            channel ?: "",
            pageContext.services
                .getService(ShareDialogHolder::class.java)
                ?.shareDialog,
            shareDialogCallback(pageContext),
            pageContext.services.playerService as? SnapshotProvider
        )
        // Needed because an earlier call with a null item may have hidden the bar.
        isVisible = true
    }
}

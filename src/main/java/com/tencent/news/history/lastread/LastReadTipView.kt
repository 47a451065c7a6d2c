/*
 * Shows a bottom "continue reading / continue watching" tip bar as a popup handled by a
 * PopupManager. A caller first passes bindData the container and item, which sets up exposure
 * reporting. The manager then calls showDialog, which replaces any earlier tip in the container,
 * fills the text, adds this view at the bottom, animates it in and schedules an automatic hide. A
 * tap on the bar opens the item, after first syncing the video play position when there is one. A
 * tap on close, or the timer, removes the view and unregisters it from the manager.
 */
package com.tencent.news.history.lastread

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
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.favor.R
import com.tencent.news.data.ItemClassifier
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.history.VideoHistoryApi
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import java.util.concurrent.TimeUnit

/**
 * 继续阅读 / 继续观看 提示条
 */
class LastReadTipView @JvmOverloads constructor(
    context: Context,
    val channelShown: String? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PopDialog {
    companion object {
        /**
         * Default barFrom value; getDebugSource gives it the history-bar label.
         */
        private const val FROM_HISTORY_BAR__DEFAULT = ""
    }

    private lateinit var containerView: ViewGroup
    private lateinit var item: Item
    private var barFrom: String? = null
    /**
     * Lazy lookups only work after the layout is inflated in init, so nothing may touch them
     * before then.
     */
    val snackBarView by lazy { findViewById<ShadowSnackBarAnimatorView>(R.id.tip_container) }
    private val titleTv by lazy { findViewById<TextView>(R.id.tip_tv) }
    private val prefixTv by lazy { findViewById<TextView>(R.id.tip_prefix_tv) }
    private val closeBtn by lazy { findViewById<View>(com.tencent.news.res.R.id.close_btn) }
    /**
     * Both stay null until showDialog, so an earlier doHide only removes the view.
     */
    private var popItem: PopDialogItem? = null
    private var popManager: PopupManager? = null

    // 到时自动隐藏提示
    private val hideTipRunnable by lazy { Runnable { this.hide(true) } }

    init {
        // Only the "news_live" channel gets the dark layout; every other value, including null,
        // gets the light one.
        val layoutId = when (channelShown) {
            "news_live" -> R.layout.last_read_tip_view_layout_darkmode
            else -> R.layout.last_read_tip_view_layout_lightmode
        }
        LayoutInflater.from(context).inflate(layoutId, this)

        // The bar is removed before navigation starts.
        snackBarView.setOnClickListener {
            hide()
            // The position is pushed only if it parses to a value above zero and a vid exists; a
            // position of "0" or text that cannot be parsed skips the sync.
            if (item.lastVideoPlayPosition.toLongOrZero() > 0 && item.videoVid?.isNotEmpty().isTrue()) {
                Services.get(VideoHistoryApi::class.java)?.updatePlayPosition(item.lastVideoPlayPosition, item.videoVid)
            }
            RouterFacade.requestForItem(context, item).putBoolean("disable_jump_tab2", true).start()
        }

        closeBtn.setOnClickListener { hide() }
    }

    /**
     * Shared end step of both hide paths: it detaches the view and tells the manager the popup is
     * gone.
     */
    private fun doHide() {
        ViewUtils.removeViewSafely(this)
        popManager?.removeItem(popItem)
    }

    private fun getDebugSource(): String {
        return when (barFrom) {
            FROM_HISTORY_BAR__DEFAULT -> "历史小条:"
            "return_foreground" -> "7180:"
            "landingpage_return" -> "7090:"
            else -> ""
        }
    }

    /**
     * 根据文章类型设置前缀文案，并填充标题
     */
    private fun updateUI() {
        // A null classifier result counts as false, so it falls through to the "continue watching"
        // prefix.
        prefixTv.text = if (ItemClassifier.isArticleTypeZero(item).isTrue()) "继续阅读 · " else "继续观看 · "
        titleTv.text = item.title
        // Debug builds put a source label in front, e.g. barFrom "return_foreground" shows "7180:"
        // before the title.
        if (AppUtil.isDebugMode()) {
            titleTv.text = getDebugSource() + titleTv.text
        }

        // 非要闻频道调整提示条高度
        if (channelShown != "news_news") {
            // Every channel other than "news_news" gets the DimenJ height.
            ViewUtils.setHeightRes(snackBarView, com.tencent.news.ui.component.R.dimen.DimenJ)
        }
    }

    /**
     * Must run before showDialog, because containerView and item are lateinit and showDialog reads
     * them.
     */
    fun bindData(containerView: ViewGroup, item: Item, barFrom: String = FROM_HISTORY_BAR__DEFAULT) {
        this.containerView = containerView
        this.barFrom = barFrom
        this.item = item
        ElementReporter.setLogicParent(snackBarView, containerView)

        // 上报
        snackBarView.reportExposureOnce("em_remind_bar", true, {
            it.putParam("bar_name", "keep_watching")
            it.putParam("article_id", item.id)
            it.putParam("article_type", item.articleType)
            it.putParam("bar_from", barFrom)
        })
        closeBtn.reportExposureOnce("em_close", false, {
            it.putParam("bar_name", "keep_watching")
            it.putParam("article_id", item.id)
            it.putParam("article_type", item.articleType)
            it.putParam("bar_from", barFrom)
        })
    }

    override fun dismissDialog() {
        this.hide()
    }

    fun hide(animation: Boolean = false) {
        // Cancels the pending auto-hide so that a manual hide is not followed by a second removal.
        TaskBridge.getDispatcher().removeCallbacks(hideTipRunnable)
        if (animation) {
            // The animated path delays removal until the exit animation ends.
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

    override fun showDialog(context: Context, popItem: PopDialogItem, popManager: PopupManager): Boolean {
        this.popItem = popItem
        this.popManager = popManager
        // Keeps at most one tip per container by dropping any existing view with this id.
        val oldTipView = containerView.findViewById<View>(R.id.last_read_tip_view)
        if (oldTipView != null) {
            containerView.removeView(oldTipView)
        }
        updateUI()
        // RelativeLayout params with ALIGN_PARENT_BOTTOM only take effect if the container is a
        // RelativeLayout.
        val layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        containerView.addView(this, layoutParams)
        snackBarView.doAnimatorIn()

        // 定时自动隐藏
        TaskBridge.getDispatcher().postDelayed(hideTipRunnable, TimeUnit.SECONDS.toMillis(RemoteConfigValues.getLastReadTipShowDuration()))
        return true
    }

    override fun enableRealShow(): Boolean = true

    /**
     * Returns true whether or not the tip is attached.
     */
    override fun isDialogShowing(): Boolean = true
}

/*
 * A bottom-anchored snack bar that offers more content. It shows an icon, a coloured label and the
 * bound item's title as one line of styled text. A caller first runs bindData to store the
 * container, item and bar source and to register one-time exposure reports. The popup manager then
 * calls showDialog, which removes any view with viewStyleV2Id from the container, binds skinning,
 * builds the text, adds this view at the container's bottom and animates it in. A delayed runnable
 * hides the bar with animation after a remotely configured number of seconds. Tapping the bar or
 * close button, or calling dismissDialog, hides it at once; each hide cancels the pending timer,
 * detaches the view, drops the popup item and unbinds the skin.
 */
package com.tencent.news.continueread

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.favor.R
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.Item
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import java.util.concurrent.TimeUnit
import com.tencent.news.res.R as ResR

class ReadMoreTipViewStyleV2 : FrameLayout, ReportableTipView, Skinnable {
    /**
     * Set only by the constructor, since the setter is private.
     */
    var channelShown: String? = null
        private set

    /**
     * Lateinit, so bindData must run before showDialog, applySkin or updateUI, or reading it
     * throws.
     */
    private lateinit var item: Item

    private lateinit var containerView: ViewGroup

    val snackBarView: ShadowSnackBarAnimatorView by lazy { findViewById(R.id.snackBarView) }

    private val titleTv: TextView by lazy { findViewById(R.id.title) }

    private val closeBtn: View by lazy { findViewById(ResR.id.closeBtnId) }

    private var popManager: PopupManager? = null

    private var popItem: PopDialogItem? = null

    /**
     * Lazy, so the same Runnable instance is both posted in showDialog and later removed in hide.
     */
    private val hideTipRunnable: Runnable by lazy { Runnable { hide(true) } }

    private var barFrom: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, channelShown: String?) : this(context, channelShown, null)
    constructor(context: Context, channelShown: String?, attrs: AttributeSet?) : this(context, channelShown, attrs, 0)
    /**
     * Inflates the layout into this view first, so the lazy view lookups used by the click
     * listeners resolve against the inflated children.
     */
    constructor(context: Context, channelShown: String?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.channelShown = channelShown
        LayoutInflater.from(context).inflate(R.layout.view_read_more_tip_style_v2, this)
        // Tapping the bar dismisses it at once and posts the continue-read event on RxBus.
        snackBarView.setOnClickListener {
            hide(false)
            RxBus.getInstance().post(ContinueReadEvent())
        }
        // Unlike a tap on the bar, closing posts no continue-read event.
        closeBtn.setOnClickListener {
            hide(false)
        }
    }

    /**
     * Runs once the exit animation ends, or immediately; it detaches from the current parent,
     * removes the item from the popup manager and stops skin updates.
     */
    private fun doHide() {
        ViewUtils.removeViewSafely(this@ReadMoreTipViewStyleV2)
        popManager?.removeItem(popItem)
        SkinHelper.unbindSkin(this)
    }

    private fun updateUI() {
        val stringBuilder = SpannableStringBuilder()

        /**
         * 图标
         */
        val drawable = resources.getDrawable(R.drawable.icon_multiscreen).apply {
            // Bounds run from minus D4 to the intrinsic height, so the drawable box is D4 pixels
            // taller than the icon.
            setBounds(0, -getDimenPixels(ResR.dimen.D4), intrinsicWidth, intrinsicHeight)
        }
        stringBuilder.append(" ")
        // The single space appended above is the placeholder the image replaces, and the range 0
        // to 1 covers exactly that character.
        stringBuilder.setSpan(ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        /**
         * 更多内容
         */
        val more = SpannableString(" 更多内容 ")
        val moreColor = SkinHelper.getContextColor(context, ResR.color.group4_sub_13)
        // The range 0 to 6 covers the whole label: one leading space, four characters and one
        // trailing space.
        more.setSpan(ForegroundColorSpan(moreColor), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(more)

        /**
         * 标题
         */
        val title = SpannableString(item.title)
        val titleColor = SkinHelper.getContextColor(context, ResR.color.group4_sub6)
        title.setSpan(ForegroundColorSpan(titleColor), 0, item.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(title)

        titleTv.text = stringBuilder
    }

    /**
     * Skin changes rebuild the whole text, because span colours are resolved only when the text is
     * built.
     */
    override fun applySkin() {
        updateUI()
    }

    /**
     * Both exposure reports send the same article fields and bar_from, while bar_name stays
     * more_content whatever barFrom is.
     */
    fun bindData(containerView: ViewGroup, item: Item, barFrom: String = "more_content") {
        this.containerView = containerView
        this.barFrom = barFrom
        this.item = item
        ElementReporter.setLogicParent(snackBarView, containerView)
        snackBarView.reportExposureOnce("em_remind_bar", true) {
            "bar_name" to "more_content"
            "article_id" to item.id
            "article_type" to item.articleType
            "bar_from" to barFrom
        }
        closeBtn.reportExposureOnce("em_close", false) {
            "bar_name" to "more_content"
            "article_id" to item.id
            "article_type" to item.articleType
            "bar_from" to barFrom
        }
    }

    override fun dismissDialog() {
        hide(false)
    }

    override fun getRootReportView(): View = snackBarView

    /**
     * hide tips
     */
    override fun hide(withAnimation: Boolean) {
        // Cancels the auto-hide timer first, so a manual hide is not followed by a second hide
        // from the runnable.
        TaskBridge.getDispatcher().removeCallbacks(hideTipRunnable)
        if (withAnimation) {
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

        /**
         * 已存在的提示条先移除
         */
        containerView.findViewById<View>(R.id.viewStyleV2Id)?.run {
            // Keeps only one bar in the container, because an earlier one is removed before this
            // one is added.
            containerView.removeView(this)
        }
        SkinHelper.bindSkin(this, this)
        updateUI()

        // ALIGN_PARENT_BOTTOM takes effect only when the container lays out RelativeLayout params.
        containerView.addView(this, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        })
        snackBarView.doAnimatorIn()

        // For example, a remote duration of 5 becomes 5000 ms before the runnable hides the bar
        // with animation.
        TaskBridge.getDispatcher().postDelayed(hideTipRunnable, TimeUnit.SECONDS.toMillis(RemoteConfigValues.getLastReadTipShowDuration()))
        return true
    }

    override fun applyTextFont() {
        super.applyTextFont()
    }

    override fun applyTextSize() {
        super.applyTextSize()
    }

    /**
     * Both methods return a constant true, whether or not the bar is attached.
     */
    override fun enableRealShow(): Boolean = true
    override fun isDialogShowing(): Boolean = true

    override fun onPauseByItem(item: PopDialogItem) {
        super.onPauseByItem(item)
    }
}

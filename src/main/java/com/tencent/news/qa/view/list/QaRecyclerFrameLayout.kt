/*
 * Extends the shared recycler frame layout for a question-and-answer list so that it keeps the
 * load-more footer usable and can show an empty-state view. showEmpty hides the loading animation,
 * inflates the empty layout into this view and caches its text view. updateBackCountdown writes
 * into that cached view, so it does nothing until showEmpty has run.
 */
package com.tencent.news.qa.view.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.framework.list.mvp.setFooterNeverShow
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 问答列表布局，可展示空状态页
 */
class QaRecyclerFrameLayout : BaseRecyclerFrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Passes false to setFooterNeverShow before forwarding the three footer flags, so the footer
     * is allowed to show in this list.
     */
    override fun setBottomStatus(isAddMoreEnable: Boolean, isShowLoading: Boolean, isShowEndFooter: Boolean) {
        setFooterNeverShow(pullRefreshRecyclerView, false)
        pullRefreshRecyclerView.setFootViewAddMore(isAddMoreEnable, isShowLoading, isShowEndFooter)
    }

    /**
     * Set only by showEmpty and stays null before that, which makes countdown updates no-ops until
     * the empty view exists.
     */
    private var emptyQuestionTv: TextView? = null

    fun showEmpty() {
        // Hides the loading animation only when it is not already gone; a null animation view is
        // skipped.
        this.mLoadingAnimView?.takeIf { it.visibility != View.GONE }?.apply { visibility = View.GONE }
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookups below search the whole frame layout.
        val root = LayoutInflater.from(context).inflate(QaDimenIds.dimenSlot18, this)
        // Moves the view down by the status bar height so it clears the status bar in immersive
        // mode.
        ViewUtils.setTopMargin(root.findViewById<View>(QaColorIds.colorSlot54), ImmersiveHelper.statusBarHeight)
        // The click handler only reports the click to the event collector, calling the before hook
        // first, and performs no other action.
        root.findViewById<ConstraintLayout>(QaColorIds.colorSlot58).setOnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            EventCollector.getInstance().onViewClicked(v)
        }
        emptyQuestionTv = root.findViewById(QaColorIds.colorSlot56)
        // Passes two image addresses and a default resource of 0 to the skin helper for this image
        // view.
        root.findViewById<AsyncImageView>(QaColorIds.colorSlot62).also {
            SkinHelper.loadImageWithDefault(
                it,
                "https://img.example/bt/0/0721175608549_3353/0",
                "https://img.example/bt/0/0726145453640_7686/0",
                0
            )
        }
        root.findViewById<AsyncImageView>(QaColorIds.colorSlot60).also {
            SkinHelper.loadImageWithDefault(
                it,
                "https://static.example/android/images/qa/bg.png",
                "https://static.example/android/images/qa/bgnight.png",
                ResIdsPrimary.emptyBgPlaceholder
            )
        }
    }

    /**
     * Shows i as the seconds left before going back, e.g. 3 gives "3s 后返回上一页".
     */
    fun updateBackCountdown(i: Int) {
        emptyQuestionTv?.text = "${i}s 后返回上一页"
    }
}

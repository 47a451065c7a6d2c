/*
 * Scrolls announcement items from its adapter and reports exposure once when built. On click it
 * opens the current item's scheme through the router with the stored channel, wrapped in click
 * reporting.
 */
package com.tencent.news.qa.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.extension.findChildView
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.qa.base.QaBaseDimenIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.TextMarqueeView
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 公用的轮播通告条
 */
class QaAnnouncementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TextMarqueeView(context, attrs) {
    /**
     * The channel is passed to the router on click and stays empty unless the caller sets it.
     */
    var channel = ""

    /**
     * The R7 child is looked up on first use, which is the first setRootPadding call.
     */
    private val root by lazy { findChildView<View>(ResIds.R7, this) }

    init {
        setOnClickListener {
            // 点击通告
            EventCollector.getInstance().onViewClickedBefore(it)
            (mAdapter?.getCurrentItem() as? ItemHelper.NodeContents)?.scheme?.let {
                // An empty scheme is skipped as well, but the click is still reported.
                if (it.isNotEmpty()) {
                    RouterFacade.requestFromUrlChannel(context, it, channel).start()
                }
            }
            EventCollector.getInstance().onViewClicked(it)
        }
        this.reportExposureOnce("em_bulletin", true)
    }

    /**
     * This layout has to contain the R7 child that root looks up.
     */
    override fun getLayoutResId(): Int = QaBaseDimenIds.baseDimenSlot5

    /** 设置左右padding */
    fun setRootPadding(left: Int, right: Int) {
        ViewUtils.setPaddingLeft(root, left)
        ViewUtils.setPaddingRight(root, right)
    }
}

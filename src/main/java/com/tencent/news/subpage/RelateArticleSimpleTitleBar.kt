/*
 * A compact title bar that hides the back button, fills the left area with a layout holding a
 * detail button, and adds a close icon on the right. initView inflates that layout and keeps the
 * button, and setItemData then makes the button open the given item in its channel and registers
 * an element report for it. Callers supply the close action through setCloseBtnClickListener.
 */
package com.tencent.news.subpage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar
import com.tencent.news.utils.AppUtil

class RelateArticleSimpleTitleBar : BaseTitleBar {
    private var rightCloseButton: View? = null

    private var leftView: ViewGroup? = null
    private var detailBtn: TextView? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    override fun addContentView() {
        // The returned view is kept so setCloseBtnClickListener can attach a listener to it later.
        rightCloseButton = mCreateViewHelper.addIconRow(AppUtil.getString(ResourceIdTable.closeButtonText), "")
    }

    override fun initView() {
        super.initView()

        // Tapping this bar does not scroll content back to the top.
        setClickToTopEnable(false)
        initTitleView()
    }

    private fun initTitleView() {
        mBackBtn.visibility = GONE
        // If the inflated root is not a ViewGroup, the as? cast leaves leftView null, and
        // detailBtn then stays null too.
        leftView = inflateView(DetailLayoutIds.simpleTitleBarLeft, context, mLeftContentLayout, true) as? ViewGroup

        detailBtn = leftView?.findViewById(DetailViewIds.detailButton)
        ViewUtils.setPaddingRes(detailBtn, ResourceIds.detailButtonPadding)

    }

    override fun isSupportTitleBarImmersive(): Boolean {
        return false
    }

    fun setCloseBtnClickListener(onClickListener: OnClickListener?) {
        rightCloseButton?.setOnClickListener(onClickListener)
    }

    fun setItemData(item: Item?, channelId: String) {
        // Each call replaces the earlier listener with one bound to this item and channel; before
        // initView has run, detailBtn is null and nothing is bound.
        detailBtn?.setOnClickListener { v ->
            RouterFacade.requestForItemChannel(
                context,
                item,
                channelId
            ).start()
        }
        bindElementReport(item, channelId)
    }

    private fun bindElementReport(item: Item?, channelId: String) {
        ElementReporterBuilder()
            .setElementWithId(detailBtn, "em_detail") // 详情按钮点击
            .putParam("chl_id", channelId)
            .putParams(ItemReportParams.getItemReportMap(item))
            .report()
    }
}

/*
 * A FrameLayout that inflates a category page, links its channel bar to a vertical pager, and
 * switches between content, loading and error states for callers using the
 * HomeTeamCategoryPageView interface. The init block fills the view fields before any state method
 * runs. The content container is hidden whenever the loading view shows progress or an error. A
 * plugin loading dialog is created on first use and then reused.
 */
package com.tencent.news.tag.biz.hometeam.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.share.entry.plugin.PluginLoadingDialog
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.hometeam.interfaces.HomeTeamCategoryPageView
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.ui.view.channelbar.UniformChannelBarView
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

/**
 * 首页滑动分类
 */
class BaseCategoryPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), HomeTeamCategoryPageView {

    // 整体内容
    var contentView: RelativeLayout? = null

    // 顶部标题分类栏
    var channelBar: UniformChannelBarView? = null

    // 响应分类滑动的ViewPager
    var verticalViewPager: VerticalViewPager? = null

    // 进度条
    var loadingLayout: LoadingAnimView? = null

    // 完成按钮
    var finishBtn: Button? = null

    // 提示
    var loadingDialog: PluginLoadingDialog? = null

    // 点击重试
    var retryClick: View.OnClickListener? = null

    /**
     * Fields are looked up only after inflating into this view, so each id must exist in the
     * inflated layout or its field stays null; initChannelBar runs last because it needs both the
     * bar and the pager.
     */
    init {
        LayoutInflater.from(context).inflate(TagResourceIdsA.categoryPageLayout, this)
        contentView = findViewById(TagViewIds.categoryContent)
        channelBar = findViewById(ResIds.category_title)
        verticalViewPager = findViewById(TagViewIds.categoryViewPager)
        finishBtn = findViewById(TagViewIds.finishButton)
        loadingLayout = findViewById(ResIds.loadingLayout)
        initChannelBar()
    }

    /**
     * Text and indicator each pass one color attribute into both of their slots.
     */
    private fun initChannelBar() {
        SkinHelper.setViewBackgroundRes(channelBar, AttrRes2.channelBarBackground)
        channelBar?.setViewPager(verticalViewPager)
        val textColor = AttrRes2.channelBarTextColor
        val indicatorColor = AttrRes2.channelBarIndicatorColor
        channelBar?.setThemedColor(textColor, textColor, indicatorColor, indicatorColor)
    }

    override val categoryChannelBar: UniformChannelBarView?
        get() = channelBar

    override val categoryViewPager: VerticalViewPager?
        get() = verticalViewPager

    override val finishButton: Button?
        get() = finishBtn

    override fun showContent() {
        ViewUtils.setVisibilityValue(contentView, View.VISIBLE)
        loadingLayout?.hideLoading()
    }

    /**
     * retryClick is read at call time, so it must be assigned before showError for the error view
     * to receive it.
     */
    override fun showError() {
        ViewUtils.setVisibilityValue(contentView, View.GONE)
        loadingLayout?.showError(retryClick)
    }

    override fun showLoading() {
        ViewUtils.setVisibilityValue(contentView, View.GONE)
        loadingLayout?.showLoading()
    }

    /**
     * The dialog is built on the first call, and later calls show that same instance again.
     */
    override fun showLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = PluginLoadingDialog.create(context)
        }
        ViewUtils.showDialogSafely(loadingDialog, context)
    }

    /**
     * Works on the dialog built by showLoadingDialog; before that first call the field is still
     * null.
     */
    override fun hideLoadingDialog() {
        ViewUtils.dismissDialogSafely(loadingDialog, context)
    }
}

/*
 * Hosts a column detail page inside a slide-up panel. handleIntent reads the Item and channel id
 * from the intent, adjusts the Item's fields and writes the extras back. onPostInit then shows the
 * loading view, sets the container margin and routes "/tag/column_detail" into the panel
 * container. A fragment-attach listener passes the activity intent to any BaseListFragment that
 * attaches, and appearAniShowPanel later hides the loading view and expands the panel. item and
 * channelId are shared state: handleIntent sets them, and the margin, peek-height and routing code
 * read them.
 */
package com.tencent.news.tag.biz.column.page

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlideUpDownPanelController
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.utils.view.ColorUtils
import com.tencent.news.utils.view.ViewUtils
import org.json.JSONObject

/**
 * 栏目详情浮层面板控制器
 */
class ColumnFloatPageController(activity: FragmentActivity) : SlideUpDownPanelController(activity) {
    /**
     * 宿主 Activity
     */
    private lateinit var hostActivity: FragmentActivity

    /**
     * 传入的栏目新闻
     */
    private var item: Item? = null

    /**
     * 当前新闻所属频道 ID
     */
    private lateinit var channelId: String

    /**
     * loading 页控制
     */
    private var loadingHelper: ColumnLoadingHelper? = null

    init {
        this.hostActivity = activity

        // channelId starts empty, so the lateinit field can be read even when handleIntent returns
        // early.
        channelId = ""
    }

    /**
     * 初始化 panel UI
     */
    override fun onPostInit() {
        super.onPostInit()

        // The helper is created before setLoadingVisible(true) below; while it is null, that
        // call's null-safe access would skip the loading view.
        loadingHelper = ColumnLoadingHelper(root)

        // for jump page
        adjustLayoutMargin()
        // disable user touch on the panel
        slidingUpPanelLayout.setTouchEnabled(false)

        // The listener is registered before the route request, so the routed fragment gets
        // onInitIntent as it attaches if it is a BaseListFragment.
        hostActivity.supportFragmentManager.addFragmentOnAttachListener { fragmentManager: FragmentManager, fragment: Fragment ->
            initFragmentIntent(this, fragmentManager, fragment)
        }

        // 先展示 loading 页
        setLoadingVisible(true)

        // 开启路由跳转，跳转到栏目详情页
        /**
         * 宿主 Activity
         * channelId 所属频道 ID
         * parent view ID
         * A tag can be used to find this fragment again later from the `FragmentManager`.
         */
        RouterFacade.requestFromUrlChannel(hostActivity, "/tag/column_detail", channelId)
            .setContainer(ResIds.columnPanelContainer, "ColumnFloatPanelController")
            .withExtras(hostActivity.intent.extras)
            .goForFragmentReturn(true)
    }

    /**
     * 显示或隐藏 loading 页
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        loadingHelper?.setLoading(isVisible)
        ViewUtils.setVisibleOrGone(slidingUpPanelLayout, !isVisible)
    }

    /**
     * 根据来源类型设置 Fragment 容器的上边距
     */
    private fun adjustLayoutMargin() {
        /**
         * Fragment 容器
         */
        val fragmentPane: FrameLayout? = root.findViewById(ResIds.columnPanelContainer)
        // Only source types 3 and 4 change the margin; any other value, or a null item, leaves the
        // container's layout params untouched. Type 3 uses the margin carried in contextInfo (0
        // when null), and type 4 uses 40% of the screen height, e.g. a 2000 px screen gives 800
        // px.
        when (item?.contextInfo?.fromPageSource) {
            3 -> {
                fragmentPane?.apply {
                    var layoutParams = (this.layoutParams as? ViewGroup.MarginLayoutParams)
                    layoutParams?.apply {
                        topMargin = item?.contextInfo?.jumpPageMarginTop ?: 0
                    }
                    // Reassigning layoutParams applies the changed margin to the view.
                    this.layoutParams = layoutParams
                }
            }
            4 -> {
                fragmentPane?.apply {
                    var layoutParams = (this.layoutParams as? ViewGroup.MarginLayoutParams)
                    layoutParams?.apply {
                        topMargin = (ScreenUtils.getScreenHeight() * 0.4f).toInt()
                    }
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * 面板滑动时根据进度改变头部和底部的背景色
     */
    override fun updateBackgroundAlpha(slideOffset: Float) {
        // The alpha factor is slideOffset times 0.6 over black, so an offset of 0.5 gives 0.3 and
        // a fully slid panel (1.0) gives 0.6.
        val progressColor: Int = ColorUtils.withAlpha(slideOffset * 0.6F, Color.parseColor("#000000"))
        ViewUtils.setBackgroundColorValue(floatBackgroundForAlpha, progressColor)
    }

    /**
     * 来源类型为 3 或 4 时视为从跳转页进入
     */
    fun isFromJumpPage(): Boolean {
        return when (item?.contextInfo?.fromPageSource) {
            3 -> true
            4 -> true
            else -> false
        }
    }

    /**
     * 获取位置偏移高度
     */
    override fun getPeekHeight(): Int {
        // Jump-page panels use a negative peek height of one status-bar height; other sources keep
        // the base value.
        return if (isFromJumpPage()) {
            -ScreenUtils.getStatusBarHeight(hostActivity)
        } else {
            super.getPeekHeight()
        }
    }

    /**
     * 从 intent 中读取 Item 和频道参数，并写回 intent
     * @param[intent] 页面传入的 Intent，可能为空
     */
    override fun handleIntent(intent: Intent?) {
        // A missing extra, or a value that is not an Item, leaves item null, which the tag-id
        // check below handles like a blank id.
        item = intent?.extras?.get("com.tencent.news.detail")?.let { it as? Item }
        /**
         * 栏目 ID
         */
        if (item?.getTagInfoItem()?.id.isNullOrBlank()) {
            ToastHelper.getInstance().showWithDuration("数据错误，请稍后再试", Toast.LENGTH_SHORT)
            LogFacade.error("ColumnFloatPanelController", "缺少tag id")
            // With no tag id the page is closed and nothing below runs, so channelId
            // stays empty.
            closePanel()
            return
        }

        // Jump-page sources keep their source type and are only logged. All other items are set to
        // source 1 and given a listPageParam JSON that holds their own id under
        // last_return_cms_id. item!! cannot fail here because the tag-id check above needs a
        // non-null item.
        when (isFromJumpPage()) {
            true -> LogFacade.warnMessage("ColumnFloatPanelController", "jump from page source: ${item!!.contextInfo.fromPageSource}")
            false -> {
                item?.let {
                    it.contextInfo.fromPageSource = 1
                    val listPageParam = JSONObject().apply {
                        put("last_return_cms_id", it.id)
                    }
                    it.contextInfo.listPageParam = listPageParam.toString()
                }
            }
        }

        // These fields are overwritten on every call after the source handling, so the Item put
        // into the bundle below carries them.
        item?.apply {
            articletype = "123"
            getTagInfoItem()?.tag_scene = "9"
        }

        /**
         * 当前新闻所属的频道 ID
         */
        channelId = intent?.extras?.getString("com.tencent_news_detail_chlid") ?: ""

        // Defaults to true both when the extra is absent and when there is no intent.
        val autoScrollToAnchorArticle: Boolean = intent?.extras?.getBoolean("auto_scroll_to_anchor_article", true) ?: true

        val bundle = Bundle().apply {
            putParcelable("com.tencent.news.detail", item)
            putBoolean("auto_scroll_to_anchor_article", autoScrollToAnchorArticle)
        }

        // 没有传入 intent 时，把参数设置到 activity 的 intent 上
        if (intent == null) {
            // With no intent, the bundle becomes a new activity intent, which initFragmentIntent
            // later hands to list fragments.
            hostActivity.intent = Intent().putExtras(bundle)
        }

        // Otherwise the bundle is merged into the given intent, replacing its Item and auto-scroll
        // extras.
        intent?.putExtras(bundle)
    }

    override fun getLayoutId(): Int {
        return TagLayouts.columnFloatPage
    }

    companion object {
        /**
         * Fragment 挂载时把 activity 的 intent 传给 BaseListFragment
         */
        @JvmStatic
        fun initFragmentIntent(controller: ColumnFloatPageController, fragmentManager: FragmentManager, fragment: Fragment) {
            // Only BaseListFragment instances get the intent; other attached fragments are
            // ignored.
            if (fragment is BaseListFragment) {
                fragment.onInitIntent(controller.activity, controller.activity.intent)
            }
        }

        /**
         * 展开面板
         */
        @JvmStatic
        fun expandPanel(controller: ColumnFloatPageController) {
            // Sets the state directly; appearAniShowPanel calls this 110 ms after hiding the
            // loading view.
            controller.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }
    }

    /**
     * 隐藏 loading 页，并延迟 110ms 展开面板
     */
    fun appearAniShowPanel() {
        // Loading is hidden first, so the sliding panel is visible again before the delayed
        // expansion runs on the main thread.
        setLoadingVisible(false)
        AppUtil.postToMainThreadDelayed({
            expandPanel(this@ColumnFloatPageController)
        }, 110)
    }
}

/*
 * Builds the care bottom bar for a short-video page. The constructor inflates a container into the
 * host's bottom-bar stub, picks one concrete bar based on the scene, and then registers itself
 * with the page operator handler. Pager show and hide events go to the container first and then to
 * the chosen bar. Touch and slide events go only to the container. If the host gives no stub, or
 * the container has no inner stub, a DefaultCareBottomBar is used.
 */
package com.tencent.news.kkvideo.shortvideov2.view.bottombar

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.shortvideo.BaseShortVideoManager
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.api.CollectionVideoChecker
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as VerticalPageOperatorHandler
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

class CareBottomBarWidget(contract: VideoPageHost, manager: BaseShortVideoManager) : CareBottomBar {

    private lateinit var context: Context
    private lateinit var viewPager: VerticalViewPager
    private lateinit var channel: String
    private lateinit var scene: String
    private var operatorHandler: VerticalPageOperatorHandler? = null

    /**
     * This is null when the host supplies no stub or the inflated view is not a
     * CareBottomWidgetContainer. Every use goes through safe calls, so the widget then does
     * nothing.
     */
    private var container: CareBottomWidgetContainer? = null

    /**
     * Always assigned in init, because every branch of the if chain produces a bar.
     */
    private lateinit var activeBar: CareBottomBar

    init {
        context = contract.hostContext
        viewPager = contract.viewPager
        channel = contract.chlid
        scene = manager.scene
        operatorHandler = contract.verticalPageOperatorHandler
        val stub = contract.bottomBarContainer()
        container = stub?.let {
            it.layoutResource = ShortVideoLayouts.careBottomWidgetContainer
            it.inflate() as? CareBottomWidgetContainer
        }
        container?.channel = channel
        container?.operatorHandler = operatorHandler

        // This is null when the container is missing or lacks the stub, which forces the default
        // bar.
        val headStub = container?.findViewById<ViewStub?>(ShortVideoIds.careBottomStub)

        // Applies a bar height as a minimum height to the progress bar, the bottom view and the
        // pager. The progress bar gets the height minus careProgressOffset, so a 100 px height
        // with a 10 px offset gives it 90 px.
        val bottomApply: (height: Int) -> Unit = { height ->
            val minHeight = height - getDimenPixels(ResourceIds.careProgressOffset)
            ViewUtils.setMinHeight(container?.progressBar, minHeight)
            ViewUtils.setMinHeight(contract.bottomView, height)
            ViewUtils.setMinHeight(viewPager, height)
        }

        activeBar = if (headStub == null) {
            DefaultCareBottomBar()
        } else if ("tab" == scene) {
            // tab 场景只设置底栏高度，使用默认底栏
            bottomApply(getDimenPixels(ResourceIds.careBottomBarHeight))
            DefaultCareBottomBar()
        } else if ("detail" == scene) {
            CareBottomCommentView(channel, headStub, bottomApply)
        } else if (CollectionVideoChecker.isCollectionVideo(scene)) {
            CareBottomRelateView(context, channel, scene, operatorHandler, headStub, viewPager, bottomApply)
        } else {
            DefaultCareBottomBar()
        }
        // Registration runs after activeBar is set, so any callback through the handler finds it
        // initialised.
        operatorHandler?.registerBehavior(CareBottomBarWidget::class.java, this)
    }

    override fun getView(): View? = container

    override fun onPagerHide(shortVideoContainer: ShortVideoContainer) {
        container?.onPagerHide(shortVideoContainer)
        activeBar.onPagerHide(shortVideoContainer)
    }

    override fun onPagerShow(shortVideoContainer: ShortVideoContainer) {
        container?.onPagerShow(shortVideoContainer)
        activeBar.onPagerShow(shortVideoContainer)
    }

    /**
     * This can differ from getView, which returns the container rather than the chosen bar.
     */
    fun getActiveBarView(): View? {
        return activeBar.getView()
    }

    fun handleTouch(event: MotionEvent): Boolean {
        // Returns false when no container was inflated.
        return container?.handlePageTouch(event) ?: false
    }

    fun onPageSlide(positionOffset: Int) {
        container?.onPageSlide(positionOffset)
    }
}

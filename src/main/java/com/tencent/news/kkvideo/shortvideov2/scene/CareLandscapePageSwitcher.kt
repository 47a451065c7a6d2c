/*
 * Moves the vertical video pager between a portrait container and a full-screen landscape frame
 * when the orientation changes. onLandScape saves the pager's bottom margin and places the pager
 * inside a lazily inflated frame in the landscape container. onPortrait puts the pager back into
 * the portrait container and restores that margin, which stays 0 if onLandScape never ran. The
 * horizontal cell is reported through getCpVipHorizontal only while landscape is active.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.autoreport.bindViewReport
import com.tencent.news.autoreport.clearViewReport
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflateView
import com.tencent.news.kkvideo.shortvideo.api.CpVipBehavior
import com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayConfigRepo
import com.tencent.news.kkvideo.videotab.VideoTabCell
import com.tencent.news.res.ResIds
import com.tencent.news.ui.BaseActivity
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

class CareLandscapePageSwitcher(
    val context: Context,
    private var videoView: View,
    private var pager: VerticalViewPager?,
    private var landscapeContainer: ViewGroup,
    private var portraitContainer: ViewGroup
) : SceneOrientationListener, CpVipBehavior {

    /**
     * Inflated on the first switch to landscape and reused afterwards; it is created without a
     * parent, and onLandScape attaches it to the landscape container.
     */
    private val landscapeParent: FrameLayout by lazy {
        inflateView(ShortVideoResIdsA.landscapeParentLayout, context, null) as FrameLayout
    }

    /**
     * Looked up once inside the landscape frame; it is null if the found view is not a
     * VideoTabCell.
     */
    private val cpVipHorizontalView: VideoTabCell? by lazy {
        landscapeParent.findViewById<View>(ResIds.cpVipHorizontalResId) as? VideoTabCell
    }

    /**
     * The pager's portrait bottom margin; it stays 0 if the pager's layout params are not margin
     * params.
     */
    private var savedBottomMargin: Int = 0

    /**
     * Set in onLandScape and cleared in onPortrait, so getCpVipHorizontal returns it only while in
     * landscape.
     */
    private var cpVipHorizontal: VideoTabCell? = null

    override fun getCpVipHorizontal(): VideoTabCell? = cpVipHorizontal

    override fun onLandScape() {
        bindViewReport(pager, videoView)
        pager?.let { videoPager ->
            // 记录竖屏时的底部边距，回到竖屏时恢复
            savedBottomMargin = (videoPager.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            ImmersiveHelper.clearPaddingFlag(videoPager)
            videoPager.hideView()
            cpVipHorizontal = cpVipHorizontalView
            // Index 0 puts the pager beneath the frame's existing children, such as the horizontal
            // cell, and -1 by -1 fills the frame.
            landscapeParent.addView(videoPager, 0, FrameLayout.LayoutParams(-1, -1))
            landscapeParent.hideView()
            // Zero margins let the frame cover the whole landscape container.
            landscapeContainer.addView(landscapeParent, FrameLayout.LayoutParams(-1, -1).apply {
                topMargin = 0
                bottomMargin = 0
            })
        }
        // In multi-window mode, full screen is turned off rather than on.
        if (ScreenUtils.isInMultiWindowMode2(context)) {
            AppEnv.setFullScreen(context as? Activity, false)
        } else {
            AppEnv.setFullScreen(context as? Activity, true)
        }
        (context as? BaseActivity)?.disableSlide(true)
    }

    override fun onPortrait() {
        pager.clearViewReport()
        pager?.let { videoPager ->
            videoPager.hideView()
            landscapeParent.hideView()
            // The pager is inserted at index 1 and keeps the landscape layout params, whose bottom
            // margin is 0, so the saved margin is written back below.
            portraitContainer.addView(videoPager, 1)
            (videoPager.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.bottomMargin = savedBottomMargin
                videoPager.layoutParams = it
            }
            CareVideoDisplayConfigRepo.applyImmersiveLayout(videoPager)
        }
        // Cleared so that getCpVipHorizontal reports no cell in portrait.
        cpVipHorizontal = null
        AppEnv.setFullScreen(context as? Activity, false)
        (context as? BaseActivity)?.disableSlide(false)
    }
}

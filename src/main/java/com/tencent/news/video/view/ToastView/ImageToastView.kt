/*
 * Seek toast variant with a direction icon: after the base class updates the times and directions,
 * it picks a forward or backward icon from the seeking direction. setFullScreen switches the text
 * size, icon size and background between full-screen and normal values.
 */
package com.tencent.news.video.view.ToastView

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.news.biz.qnplayer.PlayerLayoutIds
import com.tencent.news.biz.qnplayer.PlayerMiscIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class ImageToastView(context: Context, container: ViewGroup) : BaseToastView(context, container) {
    /**
     * 快进/退提示图标
     */
    private var iconView: ImageView? = null

    /**
     * The base call must run first, since it updates the seeking direction that picks the icon.
     */
    override fun updateProgress(currentTime: Long, totalTime: Long) {
        super.updateProgress(currentTime, totalTime)
        if (isSeekingForward) {
            iconView?.setImageResource(PlayerMiscIds.playerMiscId8)
        } else {
            iconView?.setImageResource(PlayerMiscIds.playerMiscId7)
        }
    }

    override val layoutId: Int
        get() = PlayerLayoutIds.playerLayoutId13

    /**
     * Reached from the base constructor and from updateProgress when the root view has to be
     * rebuilt.
     */
    override fun initViews(context: Context?, container: ViewGroup) {
        super.initViews(context, container)
        iconView = rootView?.findViewById(ResIds.icon)
    }

    /**
     * Text sizes are applied in pixels read from dimensions, the same icon dimension sets both
     * width and height so the icon stays square, and the root view must already exist.
     */
    override fun setFullScreen(flag: Boolean) {
        val textSize: Int

        if (flag) {
            textSize = DimenUtils.getDimenPixels(ResourceIds.resId169)
            ViewUtils.setTextSizePx(getCurrentTimeView(), textSize)
            ViewUtils.setTextSizePx(getTotalTimeView(), textSize)
        } else {
            textSize = DimenUtils.getDimenPixels(ResourceIds.resId166)
            ViewUtils.setTextSizePx(getCurrentTimeView(), textSize)
            ViewUtils.setTextSizePx(getTotalTimeView(), textSize)
        }

        var iconWH: Int

        if (flag) {
            iconWH = ResourceIds.resId038
        } else {
            iconWH = ResourceIds.resId017
        }
        ViewUtils.setWidthFromDimen(iconView, iconWH)
        ViewUtils.setHeightFromDimen(iconView, iconWH)

        val backgroundResId: Int
        if (flag) {
            backgroundResId = AttrRes2.attrGroup2Sub20
        } else {
            backgroundResId = AttrRes2.attrGroup2Sub18
        }
        rootView!!.setBackgroundResource(backgroundResId)
    }
}

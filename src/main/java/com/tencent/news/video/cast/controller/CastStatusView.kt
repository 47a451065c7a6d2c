/*
 * Shows a cast session's status through a title, a status text and an icon, and connects its retry
 * button to the controller. setStatus chooses the text, colour, icon and spinner state from the
 * integer code defined by CastStatusListener. The retry button does nothing until bindController
 * has been called, because that is the only place its click listener is set.
 */
package com.tencent.news.video.cast.controller

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getColorById
import com.tencent.news.res.ResColors
import com.tencent.news.video.VideoLayoutIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.cast.RotationAnimator
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Shows the connection state of the current cast session.
 */
class CastStatusView(view: View) : CastStatusListener {
    private val titleText = findChildView<TextView>(VideoResourceIds.castTitle, view)
    private val retryView = findChildView<View>(VideoResourceIds.castRetryButton, view)
    private val statusText = findChildView<TextView>(VideoResourceIds.castStatusText, view)
    private val iconView = findChildView<ImageView>(VideoResourceIds.castStatusIcon, view)
    /**
     * The rotation animator runs on the status icon; it starts only for code 0, and codes 1, 2 and
     * -1 cancel it.
     */
    private val animator = RotationAnimator(iconView)

    /**
     * Codes other than -1, 0, 1 and 2 match no branch, so they leave the view unchanged.
     */
    override fun setStatus(status: Int) {
        when (status) {
            1 -> {
                statusText.setTextColor(getColorById(ResColors.statusTextColor))
                statusText.text = "投放中"
                // Visibility is written only when it differs from the current value.
                if (iconView.visibility != View.GONE) {
                    iconView.visibility = View.GONE
                }
                animator.cancel()
            }

            0 -> {
                statusText.setTextColor(getColorById(ResColors.statusTextColor))
                statusText.text = "正在连接设备中"
                if (iconView.visibility != View.VISIBLE) {
                    iconView.visibility = View.VISIBLE
                }
                iconView.setImageResource(VideoLayoutIds.videoTopLayout)
                animator.start()
            }

            // Codes 2 and -1 share the error colour, the icon and the stopped animator; only the
            // status text differs.
            2 -> {
                statusText.setTextColor(getColorById(ResColors.errorTextColor))
                statusText.text = "已退出投屏，点击重试"
                if (iconView.visibility != View.VISIBLE) {
                    iconView.visibility = View.VISIBLE
                }
                iconView.setImageResource(VideoLayoutIds.videoErrorLayout)
                animator.cancel()
            }

            -1 -> {
                statusText.setTextColor(getColorById(ResColors.errorTextColor))
                statusText.text = "连接失败，点击重试"
                if (iconView.visibility != View.VISIBLE) {
                    iconView.visibility = View.VISIBLE
                }
                iconView.setImageResource(VideoLayoutIds.videoErrorLayout)
                animator.cancel()
            }
        }
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    /**
     * CastRetryBinder calls reconnect, but this button calls retry on the controller; binding
     * again replaces the previous click listener.
     */
    override fun bindController(controller: CastController) {
        retryView.setOnClickListener { onRetryClick(controller, it) }
    }

    companion object {
        private fun onRetryClick(controller: CastController, retryView: View) {
            EventCollector.getInstance().onViewClickedBefore(retryView)
            controller.retry()
            EventCollector.getInstance().onViewClicked(retryView)
        }
    }
}

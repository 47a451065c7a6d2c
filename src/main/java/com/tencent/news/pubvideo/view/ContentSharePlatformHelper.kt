/*
 * Shows a full-window share prompt over the window's decor view and finds it again by a fixed view
 * id, so a repeated call brings the existing prompt forward instead of adding another; if there is
 * no decor view, nothing happens.
 */
@file:JvmName("ContentSharePlatformHelper")

package com.tencent.news.pubvideo.view

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.publish.PublishViewIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils

fun showContentSharePlatformView(context: Context, title: String, showImage: Boolean = true, isNightMode: Boolean = false) {
    val decorView: ViewGroup? = ViewUtils.getWindowDecorView(context)
    decorView?.let {
        val contentShareView =
                decorView.findViewById<ContentSharePlatformView>(
                        PublishViewIds.contentSharePlatformViewId
                )
        // An existing prompt is only brought forward, and its title, image and mode stay as first
        // set.
        if (contentShareView != null) {
            decorView.bringChildToFront(contentShareView)
        } else {
            // In night mode the view is built from the application context instead of the given
            // one.
            val realContext = if (isNightMode) AppUtil.getGlobalApplication() else context
            val contentShareView = ContentSharePlatformView(realContext)
            contentShareView.id = PublishViewIds.contentSharePlatformViewId
            contentShareView.setData(title, showImage, isNightMode)
            decorView.addView(
                    contentShareView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            decorView.bringChildToFront(contentShareView)
        }
    }
}

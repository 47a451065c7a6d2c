/*
 * Turns a player share-panel entry into the head/tail skip switch. The entry starts in the saved
 * state, and each click flips it, saves through setSkipEnabled, which also notifies the registered
 * skip callbacks, and then shows a toast.
 */
package com.tencent.news.kkvideo.detail.longvideo.player

import com.tencent.news.extension.getStringById
import com.tencent.news.qnplayer.ui.widget.ShareListener
import com.tencent.news.qnplayer.ui.widget.share.ShareItemView2
import com.tencent.news.res.ResourceIdTable
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class SkipToggleBinder : ShareListener {
    override fun onShare(shareItemView: ShareItemView2) {
        shareItemView.setActive(isSkipEnabled())
        shareItemView.setTexts(getStringById(ResourceIdTable.skipHeadTailString), "跳过片头片尾")
        shareItemView.setClickListener {
            // The video-report collector's before and after hooks wrap the whole toggle.
            EventCollector.getInstance().onViewClickedBefore(it)
            // The new value comes from the entry's current shown state, not from prefs.
            val newVal = !shareItemView.isActive()
            shareItemView.setActive(newVal)
            setSkipEnabled(newVal)
            onSkipToggled(newVal)
            EventCollector.getInstance().onViewClicked(it)
        }
    }
}

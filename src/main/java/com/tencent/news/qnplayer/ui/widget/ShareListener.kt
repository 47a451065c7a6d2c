/*
 * Listener interface whose single method receives a ShareItemView2.
 */
package com.tencent.news.qnplayer.ui.widget

import com.tencent.news.qnplayer.ui.widget.share.ShareItemView2

interface ShareListener {
    fun onShare(shareItemView2: ShareItemView2)
}

/*
 * Fetches the ShareItemActions behavior registered on the page host, and returns null for a null
 * host.
 */
package com.tencent.news.kkvideo.shortvideo.behavior.pip

import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.share.sharedialog.ShareItemActions

/**
 * 和分享弹窗交互，获取PiP扩展项功能
 */
fun getShareDialogBehavior(pageHost: VideoPageHost?): ShareItemActions? {
    return pageHost?.getBehavior(ShareItemActions::class.java)
}

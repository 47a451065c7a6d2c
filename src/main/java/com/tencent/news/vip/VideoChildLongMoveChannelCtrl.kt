/*
 * Passes the key prefix "news_video_child_long" to showVipMoveChannel and returns that call's
 * result.
 */
package com.tencent.news.vip

import android.content.Context

class VideoChildLongMoveChannelCtrl : AbsVipMoveChannelCtrl() {
    override fun getKeyPrefix(): String = "news_video_child_long"

    override fun showDialog(activity: Context): Boolean {
        return activity.showVipMoveChannel(getKeyPrefix())
    }
}

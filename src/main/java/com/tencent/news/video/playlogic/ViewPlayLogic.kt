/*
 * Adds a resume hook, a Long progress update and a view visibility check to PlayLogicCallback.
 */
package com.tencent.news.video.playlogic

import android.view.View

interface ViewPlayLogic : PlayLogicCallback {

    /**
     * 视频页恢复
     */
    fun onVideoResume()

    fun onProgressUpdate(currentPosition: Long)

    fun isViewVisible(view: View?): Boolean
}

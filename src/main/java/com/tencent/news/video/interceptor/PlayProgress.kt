/*
 * Supplies a fixed, caller-set seek position instead of saved history.
 */
package com.tencent.news.video.interceptor

class PlayProgress(var position: Int) : ProgressSource {
    override fun getProgress(): Int {
        return position
    }
}

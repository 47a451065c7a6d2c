/*
 * Player hooks for choosing the next item and reporting playback end.
 */
package com.tencent.news.kkvideo.shortvideov2.playlogic

import com.tencent.news.model.pojo.Item

interface VideoPlayCallback {
    fun resolveNextItem(missed: Item?): Item?
    fun onPlayEnded()
}

/*
 * Callback for a leftward pull gesture; by default onPullLeft ignores the distance.
 */
package com.tencent.news.kkvideo.shortvideov2.api

interface PullLeftListener {

    fun onPullLeft(distance : Float) {
    }
}

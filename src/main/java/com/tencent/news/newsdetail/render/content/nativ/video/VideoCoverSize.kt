/*
 * Holds a video cover's width and height as mutable ints.
 */
package com.tencent.news.newsdetail.render.content.nativ.video

data class VideoCoverSize(
    var width: Int,
    var height: Int
)

/*
 * Holds a video's height and margins; `marginTop` drives the display offset.
 */
package com.tencent.news.kkvideo.shortvideo.display

data class CareVideoSize(
    var height: Int,
    var marginBottom: Int,
    var marginTop: Int,
    var marginEnd: Int,
)

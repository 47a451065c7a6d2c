/*
 * Declares one callback that receives a new integer index.
 */
package com.tencent.news.kkvideo.shortvideov2.view

/**
 * 索引变更监听器。
 */
interface OnIndexChangeListener {
    fun onIndexChanged(index: Int)
}

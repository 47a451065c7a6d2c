/*
 * Declares a single no-argument click callback interface.
 */
package com.tencent.news.share

/**
 * 点击回调接口
 */
interface ShareClickListener {

    fun onClick()

}

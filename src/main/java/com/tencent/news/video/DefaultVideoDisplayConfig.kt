/*
 * Returns the top margin given to the constructor; every other display setting keeps the interface
 * default.
 */
package com.tencent.news.video

class DefaultVideoDisplayConfig @JvmOverloads constructor(
    name: String?,
    marginTop: Int = 0,
) : VideoDisplayConfig {
    override fun getMarginTop(): Int = marginTop
    private var marginTop: Int = marginTop
}

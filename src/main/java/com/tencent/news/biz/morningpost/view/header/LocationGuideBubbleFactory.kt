/*
 * Supplies a new location guide bubble manager each time it is invoked.
 */
package com.tencent.news.biz.morningpost.view.header

internal object LocationGuideBubbleFactory : () -> LocationGuideBubbleManager {
    /**
     * 生成 LocationGuideBubbleManager
     */
    override fun invoke(): LocationGuideBubbleManager = LocationGuideBubbleManager()
}

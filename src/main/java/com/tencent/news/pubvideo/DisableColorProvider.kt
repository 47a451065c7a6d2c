/*
 * Supplies the tertiary text colour attribute id each time it is invoked.
 */
package com.tencent.news.pubvideo

import com.tencent.news.settings.AttrIds

private object DisableColorProvider : () -> Int {
    override fun invoke(): Int = invokeColor()

    private fun invokeColor() = AttrIds.textColorTertiary
}

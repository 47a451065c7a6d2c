/*
 * User bar widget model whose style string defaults to the value of UserBarStyle.STYLE_SLIGHT.
 */
package com.tencent.news.video.componentsexp.model

class WidgetUserBarData : WidgetData() {
    companion object {
        private const val serialVersionUID = 1L
    }

    var style: String = UserBarStyle.STYLE_SLIGHT.value
}

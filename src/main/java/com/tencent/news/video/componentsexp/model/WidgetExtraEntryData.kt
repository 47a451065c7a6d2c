/*
 * Entry widget model that adds no fields to the inherited id, margins and weight.
 */
package com.tencent.news.video.componentsexp.model

class WidgetExtraEntryData : WidgetData() {
    companion object {
        private const val serialVersionUID = -1L
    }
}

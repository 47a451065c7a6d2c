/*
 * Adds no fields, so it carries WidgetListBarData's scene and layout mode unchanged.
 */
package com.tencent.news.video.componentsexp.model

class WidgetUserWithActionBarData : WidgetListBarData() {
}

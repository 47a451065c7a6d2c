/*
 * Looks up one of a page's widgets by its class, or returns null.
 */
package com.tencent.news.video.detail.longvideo

interface WidgetProvider {
    fun <T> getWidget(clazz: Class<T>): T?
}

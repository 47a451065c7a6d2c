/*
 * Type-keyed widget lookup whose result may be null.
 */
package com.tencent.news.qnplayer.ui

interface WidgetProvider {

    fun <T> getWidget(clazz: Class<T>): T?
}

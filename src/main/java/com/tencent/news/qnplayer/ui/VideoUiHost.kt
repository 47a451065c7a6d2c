/*
 * Widget provider that also supplies the player's UI context, which may be null.
 */
package com.tencent.news.qnplayer.ui

interface VideoUiHost : WidgetProvider {

    fun getVideoUiContext(): VideoUiContext?
}

/*
 * Declares the contract a vertical immersive video page offers: key handling, full-screen and
 * scene queries, lifecycle callbacks from stop to tab hiding, binding a player to a VideoPageHost,
 * setting items and extra data, and a service registry reached through getListAdapter.
 */
package com.tencent.news.kkvideo.shortvideo

import android.view.KeyEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.submenu.FlagProvider
import com.tencent.news.ui.listitem.ServiceRegistry

/**
 * 竖版沉浸页面总接口
 */
interface VerticalVideoPage : FlagProvider {
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    fun isFullScreen(): Boolean
    fun setExtraData(key: String, value: Any?)
    fun getListAdapter(): ServiceRegistry?
    fun getScene(): String
    fun release()
    fun getPosition(): Int
    fun bindPlayer(host: VideoPageHost)
    fun onStop()
    fun onPause()
    fun onResume()
    fun onActive()
    fun onHideByTabChange()
    fun isPlayerReady(): Boolean
    fun refresh()
    fun setItem(item: Item?)
    fun hasMultipleItems(): Boolean
}

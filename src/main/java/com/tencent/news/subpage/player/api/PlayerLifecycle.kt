/*
 * Three visibility and teardown callbacks that a player host must implement.
 */
package com.tencent.news.subpage.player.api

interface PlayerLifecycle {
    fun onShow()
    fun onHide()
    fun onDestroy()
}

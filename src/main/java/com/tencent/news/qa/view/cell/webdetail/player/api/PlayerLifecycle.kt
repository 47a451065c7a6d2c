/*
 * Declares show, hide and destroy callbacks, none with a default implementation.
 */
package com.tencent.news.qa.view.cell.webdetail.player.api

interface PlayerLifecycle {
    fun onShow()
    fun onHide()
    fun onDestroy()
}

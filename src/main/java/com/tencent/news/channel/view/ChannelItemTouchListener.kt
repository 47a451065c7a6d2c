/*
 * Callback for a touch on the item view at a position, returning a Boolean to the caller.
 */
package com.tencent.news.channel.view

import android.view.View

fun interface ChannelItemTouchListener {
	fun onItemTouch(position: Int, view: View): Boolean
}

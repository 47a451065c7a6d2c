/*
 * View holder hooks for move animation, invoked through the ViewHolder extension functions.
 */
package com.tencent.news.pullrefreshrecyclerview

interface IViewHolderAnimAction {

    fun onAnimateMove()

    fun onMoveFinished()
}

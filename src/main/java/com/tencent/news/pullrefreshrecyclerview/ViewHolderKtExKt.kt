/*
 * Forward move-animation events to holders implementing IViewHolderAnimAction; null or other
 * holders return null, not Unit.
 */
@file:JvmName("ViewHolderKtExKt")

package com.tencent.news.pullrefreshrecyclerview

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder?.onAnimateMove(): Unit? {
    return (this as? IViewHolderAnimAction)?.onAnimateMove()
}

fun RecyclerView.ViewHolder?.onMoveFinished(): Unit? {
    return (this as? IViewHolderAnimAction)?.onMoveFinished()
}

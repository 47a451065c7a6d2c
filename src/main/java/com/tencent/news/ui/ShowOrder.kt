package com.tencent.news.ui

/**
 * The order in which an entity's (OM account's) list is shown, as IEntityInfo.getShowOrder gives it.
 * 0 is left for entities that name no order.
 */
object ShowOrder {

    /** No order named. */
    const val NONE = 0

    /** Newest first (the guest list's "time" sort). */
    const val TIME = 1

    /** By weight (the guest list's "hot" sort). */
    const val WEIGHT = 2

    /** The order an OM channel's list starts in: newest first, as GuestSubNewsCache starts. */
    @JvmStatic
    fun defaultShowOrder(): Int = TIME
}

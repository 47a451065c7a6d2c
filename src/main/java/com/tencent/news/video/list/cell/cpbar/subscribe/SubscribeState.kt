/*
 * Reports whether a subscription is currently active.
 */
package com.tencent.news.video.list.cell.cpbar.subscribe

interface SubscribeState {

    fun isSubscribed(): Boolean
}

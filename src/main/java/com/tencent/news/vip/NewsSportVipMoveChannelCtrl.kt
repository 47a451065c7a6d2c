package com.tencent.news.vip

import android.content.Context

class NewsSportVipMoveChannelCtrl : AbsVipMoveChannelCtrl() {

    /**
     * Prefix is handed to showSportVipMoveChannel as its channel name.
     */
    override val keyPrefix: String
        get() = "news_news_sports"

    /**
     * Returns false when another VIP move dialog is already showing.
     */
    override fun showDialog(context: Context): Boolean {
        return context.showSportVipMoveChannel(keyPrefix)
    }
}

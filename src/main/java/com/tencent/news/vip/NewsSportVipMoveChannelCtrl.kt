/*
 * Supplies the sports key prefix and shows the sports move-channel dialog, using that prefix as
 * the channel name.
 */
package com.tencent.news.vip

import android.content.Context

class NewsSportVipMoveChannelCtrl : AbsVipMoveChannelCtrl() {

    override fun getKeyPrefix(): String = "news_news_sports"

    override fun showDialog(context: Context): Boolean {
        return context.showSportVipMoveChannel(getKeyPrefix())
    }
}

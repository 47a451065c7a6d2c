/*
 * Declares what a container uses to drive a short video widget: binding and reading an item,
 * showing a comment, lifecycle and network callbacks, the playback position, auto-play and
 * same-item checks. Both listener setters return the widget itself, so calls to them can be
 * chained.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.content.Intent
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.renews.network.netstatus.NetworkStatus
import rx.functions.Action1

/**
 * 容器层持有的组件接口。
 */
interface ShortVideoWidget {

    fun getData(): Item?

    fun setData(item: Item?, source: String?)

    fun showComment(comment: Comment?, animation: Boolean = false, intent: Intent? = null)

    fun onBack(): Boolean

    fun onPause()

    fun onResume()

    fun onStop()

    fun onShow()

    fun onNetStatusChanged(netStatus: NetworkStatus)

    fun setCurrentPosition(duration: Long)

    fun setAutoPlay(autoPlay: Boolean)

    fun isSameItem(chlid: Item?): Boolean

    fun setPlayButtonClickListener(listener: View.OnClickListener): ShortVideoWidget

    fun setStateListener(listener: Action1<Int>): ShortVideoWidget
}

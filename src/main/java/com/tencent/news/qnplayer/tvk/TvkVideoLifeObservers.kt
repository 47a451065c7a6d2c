/*
 * Fans out TVK player events to registered listeners in registration order, with every method
 * annotated for the UI thread. The listeners are kept in a plain list, so a listener added twice
 * is notified twice and each remove drops one entry. Null adds are ignored.
 */
package com.tencent.news.qnplayer.tvk

import androidx.annotation.UiThread
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 腾讯视频的播放器状态内部管理
 *
 */
class TvkVideoLifeObservers : TvkPlayerListenerRegistry {

    private val observers = ArrayList<TvkPlayerListener>()

    /**
     * 分发状态到监听器，在UI线程执行
     */
    @UiThread
    override fun onInfo(what: Int, extra: Any?) {
        dispatchToObservers { observer: TvkPlayerListener -> observer.onInfo(what, extra) }
    }

    @UiThread
    override fun onPermissionTimeout() {
        dispatchToObservers { observer: TvkPlayerListener -> observer.onPermissionTimeout() }
    }

    @UiThread
    override fun onNetVideoInfo(info: TVKNetVideoInfo) {
        dispatchToObservers { observer: TvkPlayerListener -> observer.onNetVideoInfo(info) }
    }

    /**
     * 添加监听器到观察者列表
     */
    @UiThread
    override fun addListener(listener: TvkPlayerListener?) {
        if (listener == null) return
        observers.add(listener)
    }

    @UiThread
    override fun removeListener(listener: TvkPlayerListener?) {
        observers.remove(listener)
    }

    private fun dispatchToObservers(callback: (TvkPlayerListener) -> Unit) {
        // 复制防止并发修改报错
        val tempObservers = ArrayList(observers)
        // The loop walks the copy, so listeners added or removed during a dispatch take effect
        // from the next event.
        for (observer in tempObservers) {
            callback(observer)
        }
    }

}

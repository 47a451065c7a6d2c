/*
 * Pre-creates Hippy list cell view holders described by remote config and parks them in the global
 * recycled view pool. preloadIfNeeded checks the remote switch, finds an activity context and the
 * config list, then hands off to preloadAll. preloadAll creates holders on the pool's scheduler
 * and inserts them into the pool on the main thread. The shared isPreloading flag keeps a second
 * run from starting while one has been claimed.
 */
package com.tencent.news.hippy.preload

import android.content.Context
import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.hippy.config.wuwei.HippyCellPreloadConfig
import com.tencent.news.hippy.framework.utils.HippyRemoteConfig
import com.tencent.news.hippy.ui.HippyListApi
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.GlobalRecycledViewPool
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.lang.CollectionUtils
import java.util.concurrent.atomic.AtomicBoolean
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

object CellPreloader {

    /**
     * Guards preloadAll so only one caller wins the transition from false to true.
     */
    @Volatile
    var isPreloading = AtomicBoolean(false)

    private const val TAG = "hippy_cell-preload"

    fun nowElapsed() = SystemClock.elapsedRealtime()

    fun logPreload(msg: String) {
        GlobalRecycledViewPool.logError("$TAG $msg")
    }

    fun preloadIfNeeded() {
        // Cheap early exit; the authoritative check is the compareAndSet in preloadAll.
        if (isPreloading.get()) return
        if (!HippyRemoteConfig.isHippyCellPreloadEnabled()) {
            return
        }

        val presenter = ActivityMonitor.findSpecialActivity() ?: return
        val context = presenter.context ?: return
        val config = AppEnv.getConfig().getConfigManager()?.getConfig(HippyCellPreloadConfig::class.java) ?: return
        val flatDataList = config.flatDataList ?: return
        preloadAll(context, flatDataList)
    }

    fun preloadAll(context: Context, list: List<HippyCellPreloadConfig.Data>) {
        // Taken before the empty check so the total-time log covers the whole Rx pipeline.
        val start = nowElapsed()
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        if (!isPreloading.compareAndSet(false, true)) {
            return
        }
        // Holder creation runs off the main thread on the pool scheduler, pool insertion runs on
        // the main thread; an error ends the stream, so the completion time log is then skipped.
        Observable.from(list)
            .map { createHolderFor(context, it) }
            .subscribeOn(GlobalRecycledViewPool.getInstance(context).scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addToPool(context, it) }, { onPreloadError(it) }, { logTotalTime(start) })
    }

    private fun createHolderFor(context: Context, data: HippyCellPreloadConfig.Data): BaseViewHolder<*>? =
        createPreloadView(context, data)

    private fun addToPool(context: Context, holder: BaseViewHolder<*>?) {
        if (holder == null) return
        logPreload("加载完毕，放入 ViewPool")
        GlobalRecycledViewPool.getInstance(context).putRecycledView(holder)
    }

    private fun onPreloadError(it: Throwable) {
        logPreload("预加载 ViewHolder 出错：${it.message}")
        it.printStackTrace()
    }

    private fun logTotalTime(start: Long) {
        logPreload("===== ViewHolder 预加载结束，总耗时：${nowElapsed() - start} ms =====")
    }

    @VisibleForTesting
    @JvmStatic
    fun createPreloadView(context: Context, data: HippyCellPreloadConfig.Data): BaseViewHolder<*>? {
        val recycledViewCount = GlobalRecycledViewPool.getInstance(context).getRecycledViewCount(data.picShowType)
        // Returns null once the pool already holds enough of this type, e.g. count 3 with 3
        // pooled; addToPool ignores null.
        if (recycledViewCount >= data.count) {
            return null
        }
        return Services.instance().get(HippyListApi::class.java)?.let { api ->
            api.createViewHolder(context, data.picShowType).also {
                // The holder is marked loaded and bound before pooling; data.item must be non-null
                // here or the !! throws.
                it.isLoaded = true
                api.bindItem(it, data.item!!)
                logPreload("预加载成功")
            }
        }
    }

}

/*
 * Drives medal-ranking polling from a list fragment's page lifecycle and channel selection:
 * showing the page or selecting the channel schedules polling through MedalRankingManager, and
 * hiding or deselecting releases it. On view creation it stores the config for the channel and
 * listens to that channel's item cache; destroying the view undoes both and the lifecycle
 * registration made in init.
 */
package com.tencent.news.asiad

import com.tencent.news.arch.getCacheItemOrNull
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.lifecycle.ChannelSelectListener
import com.tencent.news.list.framework.lifecycle.PageLifecycle

/**
 * 奖牌榜信息 Presenter
 */
class MedalPagePresenter(private val fragment: BaseListFragment, private val config: MedalConfig) : PageLifecycle, ChannelSelectListener, CacheCallback2<Any?, Any?> {

    init {
        fragment.registerPageLifecycleBehavior(this)
    }

    private var cache: AbsNewItemCache? = null

    override fun onChannelSelectChange(selected: Boolean) {
        if (selected) {
            MedalRankingManager.scheduleRefresh(config, false)
        } else {
            MedalRankingManager.release()
        }
    }

    override fun onHide() {
        super.onHide()
        MedalRankingManager.release()
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
        MedalConfigHelper.setMedalConfig(fragment.getChannelModel(), config)
        cache = fragment.getChannelModel()?.let { getCacheItemOrNull(it) } // 获取缓存实例
        cache?.setItemCache(this) // 注册缓存回调
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        MedalConfigHelper.setMedalConfig(fragment.getChannelModel(), null)
        cache?.removeCallback(this)
        fragment.unRegisterPageLifecycleBehavior(this)
    }

    override fun onShow() {
        super.onShow()
        // True leaves a running polling task in place, so reshowing the page adds no extra
        // request.
        MedalRankingManager.scheduleRefresh(config, true)
    }

    override fun onResult(response: QueryResponse?) {
        val queryType : Int? = response?.queryType
        // The default false replaces the running task and requests at once after a cache result of
        // type 0 or 2.
        if (queryType == 0 || queryType == 2) MedalRankingManager.scheduleRefresh(config)
    }

}

/*
 * Implements VerticalVideoLauncher by handing preloading and delayed play to Tab2PlayerPreloader.
 * A remote switch decides whether preloading uses the application context.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.Context
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppUtil

@Service
class Tab2PlayerPreloadImpl: VerticalVideoLauncher {
     override fun init(context: Context) {
          Tab2PlayerPreloader.
          preload(if (preloadPlayerUseApp) AppUtil.getAppContext() else context)
     }

     override fun tryPlayNext(item: Item, delay: Long, callback: () -> Unit): Boolean {
        return Tab2PlayerPreloader.playItemWithDelay(item, delay, callback)
     }

     /**
      * Read once on first access, with false passed as the default; later changes to the switch
      * are not picked up.
      */
     val preloadPlayerUseApp by lazy {
          RDConfig.getSwitch("preload_player_use_app", false)
     }
}

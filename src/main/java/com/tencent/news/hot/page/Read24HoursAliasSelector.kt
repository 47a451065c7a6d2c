/*
 * A router interceptor that picks the target route for a 24-hours page. A request goes to the
 * shell route (type 1) or otherwise the detail route only when its item is hot-spot news and its
 * non-blank channel id from the extras is listed in the remote config hot_spot_multi_tabs. Every
 * other request gets the list route.
 */
package com.tencent.news.hot.page

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

class Read24HoursAliasSelector : BaseInterceptor() {

    private val multiTabListLazy = lazy {
        // 配置格式： channelId1,channelId2
        RDConfig.getString("hot_spot_multi_tabs", "").split(",")
    }

    /**
     * The config is read and split once, on first access, so later config changes are not seen by
     * this instance.
     */
    private val multiTabList by multiTabListLazy

    override fun getResult(list: List<String>?, request: ComponentRequest?, type: Int): String? {
        // 热点新样式下的栏目
        val item = request?.extras?.getParcelable<Item>("com.tencent.news.detail")
        if (ItemStaticMethod.isHotSpotNews(item)) {

            val channel =
                request?.extras?.getString("com.tencent_news_detail_chlid").takeUnless { it.isNullOrBlank() }
            if (channel != null && multiTabList.contains(channel)) {
                return if (type == 1) {
                    "/shell"
                } else {
                    "/newslist/24hours/detail"
                }
            }
        }

        return "/newslist/24hours/list"
    }
}

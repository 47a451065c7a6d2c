/*
 * Service whose implementation name is the fully qualified class name of
 * WeiboGraphicDetailActivity, also exposed as a Java field.
 */
package com.tencent.news.video

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.weibo.detail.graphic.WeiboGraphicDetailActivity

@Service
class WeiboDetailNameService : WeiboDetailNameApi {
    @JvmField
    val implName: String = WeiboGraphicDetailActivity::class.java.name

    override fun getImplName(): String {
        return implName
    }
}

package com.tencent.news.pollmodulelive.api

import java.io.Serializable

/**
 * 描述:轮询结果上下游数据模型
 *
 */
data class ArticlePullLiveStateData(
        val cmsid: String?,     //cmsid
        val status: Int?        //状态
) : Serializable {

}

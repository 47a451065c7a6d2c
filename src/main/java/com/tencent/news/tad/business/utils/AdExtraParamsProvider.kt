package com.tencent.news.tad.business.utils

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import java.util.HashMap

/**
 * 广告额外参数提供者
 * 用于为广告上报提供业务相关的额外参数
 */
@Api
interface AdExtraParamsProvider {
    /**
     * 获取额外的广告上报参数
     *
     * @param context Android上下文
     * @return 额外参数 HashMap，可为 null
     */
    fun getExtraParams(context: Context?): HashMap<String, Any>?
}

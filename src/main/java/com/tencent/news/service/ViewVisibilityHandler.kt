package com.tencent.news.service

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * 视图可见性处理服务
 */
@Api
interface ViewVisibilityHandler {

    /**
     * 更新可见性
     */
    fun updateVisibility(context: Context, visibility: Int, forbidAnim: Boolean)
}

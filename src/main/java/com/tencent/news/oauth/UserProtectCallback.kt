package com.tencent.news.oauth

import com.tencent.news.oauth.model.UserProtectSubData

/**
 * 用户保护模式数据加载回调
 */
interface UserProtectCallback {

    /**
     * 用户保护模式数据加载成功
     *
     * @param model 用户保护模式数据模型
     */
    fun onProtectDataLoaded(model: UserProtectSubData)

    /**
     * 加载失败
     *
     * @param errorCode 错误码
     * @param errorInfo 错误描述信息
     */
    fun onError(errorCode: Int, errorInfo: String)
}

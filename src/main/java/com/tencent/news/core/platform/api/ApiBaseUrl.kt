package com.tencent.news.core.platform.api

/**
 * API 基础地址配置
 */
object ApiBaseUrl {

     /**
      * Mutable and read by callers at use time; a value set here affects later requests only.
      */
     var baseUrl: String = "https://api.portal.example/"

    /**
     * 设置 Web 模块下载地址，当前不做处理
     */
    fun setWebUrl(url: String) {}

    /**
     * 设置 CDN 地址，当前不做处理
     */
    fun setCdnUrl(url: String) {}

    /**
     * 设置 Log 上报地址，当前不做处理
     */
    fun setLogUrl(url: String) {}
}

/*
 * Adapts the WeChat SDK's ILog to the app logger. Debug and verbose messages are dropped, info and
 * warn go to logInfo, and errors are sent to logWarn.
 */
package com.tencent.news.oauth.weixin

import com.tencent.mm.opensdk.utils.ILog
import com.tencent.news.utils.LogUtils

/**
 * 微信SDK日志输出
 */
object WeixinLog : ILog {
    override fun d(tag: String?, message: String?) {
    }
    
    override fun i(tag: String?, message: String?) {
        LogUtils.logInfo(tag, message)
    }
    
    override fun w(tag: String?, message: String?) {
        LogUtils.logInfo(tag, message)
    }
    
    override fun e(tag: String?, message: String?) {
        LogUtils.logWarn(tag, message)
    }
    
    override fun v(tag: String?, message: String?) {
    }
}

package com.tencent.news.oauth

import com.tencent.news.config.rdelivery.RDConfig

/**
 * Whether a QQ or WeChat login whose token has expired still goes into the cookie (so the server
 * can tell an expired login from none); a remote switch, off unless it is set.
 */
fun isAppendExpiredInfoIntoCookieEnabled(): Boolean =
    RDConfig.getSwitch("enable_append_expired_info_into_cookie", false)

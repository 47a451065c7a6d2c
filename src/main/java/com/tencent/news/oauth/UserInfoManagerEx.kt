/*
 * Exposes a legacy switch, read once on first access and defaulting to true, that controls
 * appending expiry information into the cookie.
 */
package com.tencent.news.oauth

import com.tencent.news.config.rdelivery.RDConfig

val enableAppendExpiredInfoIntoCookie: Boolean by lazy { RDConfig.getLegacySwitch("enable_append_expired_info_into_cookie", true) }

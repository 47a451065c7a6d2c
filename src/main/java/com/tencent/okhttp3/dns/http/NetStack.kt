package com.tencent.okhttp3.dns.http

/**
 * Network stack choice whose code HttpDnsManager.init forwards during setup.
 */
enum class NetStack(val code: Int) {
    V4_ONLY(1),
    V6_ONLY(2),
    DUAL(3);
}

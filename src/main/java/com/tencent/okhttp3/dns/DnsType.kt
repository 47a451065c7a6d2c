/*
 * Numeric tags recording which resolver produced an address, passed into DnsHolder.
 */
package com.tencent.okhttp3.dns

enum class DnsType(val type: Int) {
    UNKNOWN(-1),
    PRIVATE(2),
    LOCAL(3),
    HTTP(4),
}

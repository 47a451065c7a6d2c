/*
 * Encryption choice that init maps to different setup calls; KeyEncrypt and ValueEncrypt need key
 * assigned before init.
 */
package com.tencent.okhttp3.dns.http

sealed class EncryptType {
    class DnsKeyEncrypt(val dnsKey: String) : EncryptType()

    class ValueEncrypt : EncryptType() {
        lateinit var key: String
    }

    class KeyEncrypt : EncryptType() {
        lateinit var key: String
    }
}

/*
 * Asks HTTP DNS first and falls back to the system resolver only when that leaves the set empty,
 * logging both the failure and the final set.
 */
package com.tencent.okhttp3.dns

import androidx.annotation.WorkerThread
import com.tencent.okhttp3.dns.http.HttpDnsConfig
import com.tencent.okhttp3.dns.http.HttpDnsResolver

class HttpFirstDns(
    private val httpDnsConfig: HttpDnsConfig
) : HostLookup {

    @WorkerThread
    override fun lookup(hostname: String?, result: MutableSet<DnsHolder>?) {
        HttpDnsResolver(httpDnsConfig).lookup(hostname, result)

        // A null set also takes this branch.
        if (result?.isEmpty() != false) {
            logResults("HttpFirstDns failed: $hostname", hostname, null)

            LocalDns().lookup(hostname, result)
        }

        logResults("HttpFirstDns", hostname, result)
    }
}

/*
 * Asks the system resolver first and falls back to HTTP DNS only when that leaves the set empty,
 * logging both the failure and the final set.
 */
package com.tencent.okhttp3.dns

import androidx.annotation.WorkerThread
import com.tencent.okhttp3.dns.http.HttpDnsConfig
import com.tencent.okhttp3.dns.http.HttpDnsResolver

class LocalFirstDns(
    private val httpDnsConfig: HttpDnsConfig,
) : HostLookup {

    @WorkerThread
    override fun lookup(hostname: String?, result: MutableSet<DnsHolder>?) {

        LocalDns().lookup(hostname, result)

        // A null set also takes this branch.
        if (result?.isEmpty() != false) {
            logResults("LocalFirstDns failed: $hostname", hostname, null)

            HttpDnsResolver(httpDnsConfig).lookup(hostname, result)
        }

        logResults("LocalFirstDns", hostname, result)
    }
}

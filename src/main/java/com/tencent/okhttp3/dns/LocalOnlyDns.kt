/*
 * Resolves through the system resolver alone, then logs the resulting set.
 */
package com.tencent.okhttp3.dns

import androidx.annotation.WorkerThread

class LocalOnlyDns : HostLookup {

    @WorkerThread
    override fun lookup(hostname: String?, result: MutableSet<DnsHolder>?) {

        LocalDns().lookup(hostname, result)

        logResults("LocalOnlyDns", hostname, result)
    }
}

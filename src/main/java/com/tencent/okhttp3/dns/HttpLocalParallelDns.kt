/*
 * Resolves a host through HTTP DNS and the system resolver at once on pooled executors, merging
 * both into one thread-safe set. The caller waits until a lookup finishes with any address, both
 * lookups finish, or the configured timeout passes. It then copies whatever has arrived into
 * result, and addresses that land later are not copied.
 */
package com.tencent.okhttp3.dns

import androidx.annotation.WorkerThread
import com.tencent.okhttp3.dns.http.HttpDnsConfig
import com.tencent.okhttp3.dns.http.HttpDnsResolver
import com.tencent.renews.network.NetSystem
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class HttpLocalParallelDns(
    private val httpDnsConfig: HttpDnsConfig
) : HostLookup {

    /**
     * http 和 system api 并行解析, 结果合并
     *
     * 不会过滤掉 system api 的结果
     */
    @WorkerThread
    override fun lookup(hostname: String?, result: MutableSet<DnsHolder>?) {
        val tmpRes = CopyOnWriteArraySet<DnsHolder>()
        val count = AtomicInteger(0)

        runParallel(tmpRes,
            count,
            { HttpDnsResolver(httpDnsConfig).lookup(hostname, tmpRes) },
            { LocalDns().lookup(hostname, tmpRes) }
        )
        result?.addAll(tmpRes)
        logResults("HttpLocalParallelDns", hostname, result)
    }

    @WorkerThread
    private fun runParallel(resSet: Set<DnsHolder>, count: AtomicInteger, vararg block: () -> Unit) {
        try {
            val countDownLatch = CountDownLatch(1)
            block.forEach { action ->
                val executor = NetSystem.getExecutorFactory().getExecutor(18)
                executor?.execute {
                    runAction(action, count, resSet, block, countDownLatch)
                }
            }
            // The wait is bounded by timeoutMills. If no executor is returned, nothing runs and
            // the wait lasts the full timeout. Exceptions here are ignored.
            countDownLatch.await(httpDnsConfig.timeoutMills.toLong(), TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {

        }
    }

    private fun runAction(
        action: () -> Unit,
        count: AtomicInteger,
        resSet: Set<DnsHolder>,
        block: Array<out () -> Unit>,
        countDownLatch: CountDownLatch
    ) {
        action()
        val res = count.incrementAndGet()
        // The first action to leave the set non-empty releases the caller early. Otherwise, the
        // last action to finish releases it with an empty set.
        if (resSet.isNotEmpty() || res == block.size) {
            countDownLatch.countDown()
        }
    }
}

/*
 * Calls check up to concurrency times and returns result's value at the first true, or default if
 * none is true; when PatchRedirectCenter returns a redirector, it handles the call instead.
 */
package com.tencent.news.extension

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 依次执行 [check]，最多 [concurrency] 次，只要有一次返回 true 就立即返回 [result] 的结果。
 * 所有 [check] 执行完毕后，没有结果就返回 [default]
 */
fun <R> firstMatchOrDefault(
    concurrency: Int,
    check: () -> Boolean,
    result: () -> R,
    default: R?
): R? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37162, 1.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            1.toShort(),
            *arrayOf<Any?>(concurrency, check, result, default)
        )) as R
    }
    // Zero or negative concurrency skips the loop, so default comes back without check being
    // called.
    for (i in 0 until concurrency) {
        if (check.invoke()) {
            return result.invoke()
        }
    }
    return default
}

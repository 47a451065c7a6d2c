/*
 * Hands every caller the same lazily created SafeAdAiManager as the IAdAiManager.
 */
package com.tencent.news.core.tads.feeds

fun getAdAiManager(): IAdAiManager = getSafeAdAiManager()

private fun getSafeAdAiManager(): SafeAdAiManager = safeAdAiManagerLazy.value

private val safeAdAiManagerLazy = lazy { SafeAdAiManager() }

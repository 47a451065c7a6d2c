/*
 * syncTasks looks up PaikeTaskApi and, if it is present, resumes all tasks and then pauses them;
 * without a registered service it does nothing.
 */
package com.tencent.news.paike.api

import com.tencent.news.qnrouter.service.Services

object PaikeApiHelper {

    /**
     * 微节目提供给外部的简易操作API
     */
    fun syncTasks() {
        Services.instance()
        val paikeTaskApi = Services.get(PaikeTaskApi::class.java) ?: return

        paikeTaskApi.resumeAll()
        paikeTaskApi.pauseAll()
    }
}

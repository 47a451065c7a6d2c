/*
 * Token task contract whose hasGotToken reports false unless overridden.
 */
package com.tencent.news.videoupload.api.gettoken

import com.tencent.news.videoupload.api.task.ITask

interface IGetTokenTask : ITask<GetTokenTaskData> {
    fun hasGotToken(): Boolean {
        return false
    }
}

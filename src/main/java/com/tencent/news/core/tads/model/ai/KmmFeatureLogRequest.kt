package com.tencent.news.core.tads.model.ai

import com.tencent.news.core.extension.IKmmKeep

/**
 * 上报请求对应的模型
 * @param inferType 推理类型
 * @param traceId 当前业务线的唯一id
 * @param requestId 推理请求的唯一id
 * @param repullTraceId 重拉业务线的唯一id
 * @param repullRequestId 重拉推理请求的唯一id
 * @param replacedSuccessfully 是否重拉成功
 * @param replaceFailedReason 重拉失败的原因
 * @param invokeMechanism 调用机制
 */
data class KmmFeatureLogRequest(
    @KmmInferenceType val inferType: Int = 1,
    val traceId: String? = "",
    val requestId: String? = "",
    val repullTraceId: String? = "",
    val repullRequestId: String? = "",
    val replacedSuccessfully: Boolean = false,
    @KmmReplaceFailedReason val replaceFailedReason: Int = 0,
    val invokeMechanism: KmmCARInvokeMechanism?,
) : IKmmKeep

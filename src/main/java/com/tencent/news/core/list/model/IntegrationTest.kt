package com.tencent.news.core.list.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * The "integration" block of an entry or ad order in integration-test data.
 */
@Serializable
data class IntegrationTest(
    override val adFile: String? = null,
    override val contentFile: String? = null,
    override val forbidJumpTab2: Boolean = false,
    override val noFreqLimit: Boolean = false,
) : ITestDto, IKmmKeep

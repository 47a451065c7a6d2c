/*
 * Wraps a response's ad list; adList is read and written through AdListCompatSerializer, not the
 * default serializer.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.core.page.model.AdListCompatSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AdResponse(
    @Serializable(with = AdListCompatSerializer::class)
    var adList: AdList
) : IKmmKeep

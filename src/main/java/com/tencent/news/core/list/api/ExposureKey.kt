@file:JvmName("ExposureKt")
@file:JvmMultifileClass

package com.tencent.news.core.list.api

import com.tencent.news.core.list.model.BaseFocusKmmModel
import com.tencent.news.core.list.model.KmmBaseFeedsItem
import com.tencent.news.core.list.model.KmmBaseTagInfo

/**
 * The exposure key of a model: its type and id, so that the same article or tag is reported once
 * wherever it is shown.
 */
fun exposureKey(model: BaseFocusKmmModel): String {
    return when (model) {
        is KmmBaseFeedsItem -> model.getArticletype() + "_" + model.getId()
        is KmmBaseTagInfo -> model.type.orEmpty() + "_" + model.id.orEmpty()
        else -> model.javaClass.simpleName + "_" + System.identityHashCode(model)
    }
}

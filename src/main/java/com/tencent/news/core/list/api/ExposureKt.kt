@file:JvmName("ExposureKt")

package com.tencent.news.core.list.api

import com.tencent.news.core.list.model.BaseFocusKmmModel
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.list.model.KmmBaseFeedsItem
import com.tencent.news.core.list.model.KmmBaseTagInfo

/**
 * The exposure key of a model: its type and id, so that the same article or tag is reported once
 * wherever it is shown.
 */
fun exposureKey(model: BaseFocusKmmModel): String {
    return when (model) {
        is IKmmFeedsItem -> model.baseDto.articleType + "_" + model.baseDto.idStr
        is KmmBaseFeedsItem -> model.getArticletype() + "_" + model.getId()
        is KmmBaseTagInfo -> model.type.orEmpty() + "_" + model.id.orEmpty()
        else -> model.javaClass.simpleName + "_" + System.identityHashCode(model)
    }
}

/**
 * Runs action at most once per key for item. The key is marked before the action runs, so an
 * action that throws or re-enters is not run again.
 */
fun triggerOnce(item: ListApiItem, key: String, action: () -> Unit) {
    if (!item.hasExposed(key)) {
        item.setHasExposed(key)
        action()
    }
}

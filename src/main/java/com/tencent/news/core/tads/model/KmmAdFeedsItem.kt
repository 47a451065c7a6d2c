package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.list.model.KmmFeedsItem
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A feeds item that carries an ad: the feed item's data plus the ad environment (its order).
 */
@Serializable
open class KmmAdFeedsItem : KmmFeedsItem(), IKmmAdFeedsItem {

    @Transient
    override val adItemEnv: KmmAdItemEnv = KmmAdItemEnv()

    /**
     * An item without an ad order may not be inserted into a list.
     */
    override val isForbidInsert: ResultEx
        get() = if (adItemEnv.adOrder == null) ResultEx(true, "no ad order") else ResultEx(false)
}

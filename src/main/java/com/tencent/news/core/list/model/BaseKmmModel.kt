package com.tencent.news.core.list.model

import com.tencent.news.core.platform.KmmCloneable
import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Root of the shared (KMM) data models. Being IKmmKeep it keeps every model Java-serializable,
 * so that models can be handed on in bundles and parcels.
 */
@Serializable
abstract class BaseKmmModel : KmmCloneable(), IKmmKeep {
    /**
     * The raw json the model was parsed from, attached after parsing; it is not serialized again.
     */
    @Transient
    open var originJson: String = ""
}

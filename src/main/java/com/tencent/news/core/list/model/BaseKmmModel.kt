package com.tencent.news.core.list.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * Root of the shared (KMM) data models. It holds no data itself; being IKmmKeep it keeps every
 * model Java-serializable so that models can be handed on in bundles and parcels.
 */
@Serializable
abstract class BaseKmmModel : IKmmKeep

/*
 * Serializable guest model combining the base focus model fields with the GuestInfo2 contract.
 */
package com.tencent.news.core.list.model

import kotlinx.serialization.Serializable

@Serializable
open class KmmGuestInfo : BaseFocusKmmModel(), GuestInfo2

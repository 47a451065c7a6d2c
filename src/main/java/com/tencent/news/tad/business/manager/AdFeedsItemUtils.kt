/*
 * First feeds item for 102 from a nullable holder, else null.
 */
package com.tencent.news.tad.business.manager

import com.tencent.news.core.tads.feeds.AdLoidHolder
import com.tencent.news.core.tads.model.IKmmAdFeedsItem

fun AdLoidHolder?.getFirstAdItem(): IKmmAdFeedsItem? = this?.getFeedsItems(102)?.firstOrNull()

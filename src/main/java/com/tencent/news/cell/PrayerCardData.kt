/*
 * Non-null display data for one prayer card, including its image load parameters.
 */
package com.tencent.news.cell

import com.tencent.news.job.image.AsyncImageView

class PrayerCardData(
    val title: String,
    val rating: Int,
    val desc: String,
    val image: AsyncImageView.LoadParams
)

/*
 * Hot event timeline holder variant that adds no binding of its own, so content binding comes
 * entirely from the parent class.
 */
package com.tencent.news.special.cell.timeline

import android.view.View
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.res.ResIds

open class TimelineEmptyImageViewHolder(view: View?) : HotEventTimelineItemViewHolder(view) {
    init {
        if (view != null) {
           val imageView: RoundedAsyncImageView? = view.findViewById(ResIds.background)
        }
    }
}

/*
 * Orders publish jobs newest first by publishTime; a null job or time counts as 0.
 */
package com.tencent.news.topic.pubweibo.tips

import com.tencent.news.model.IPublishContentJob
import java.util.Comparator

class PublishTimeComparator : Comparator<IPublishContentJob> {

    override fun compare(first: IPublishContentJob?, second: IPublishContentJob?): Int {
        return comparePublishTime(first, second)
    }

    private fun comparePublishTime(
        first: IPublishContentJob?,
        second: IPublishContentJob?
    ): Int {
        val firstTime = first?.publishTime ?: 0L
        val secondTime = second?.publishTime ?: 0L
        // Comparing second to first reverses the order: times 200 and 100 give -1, putting 200
        // first.
        return secondTime.compareTo(firstTime)
    }
}

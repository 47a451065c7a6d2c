/*
 * Payload object that applies a partial update to a DailySignViewHolder.
 */
package com.tencent.news.share.dailysignpager

interface DailySignHolderBinder {
    fun bindHolder(holder: DailySignViewHolder)
}

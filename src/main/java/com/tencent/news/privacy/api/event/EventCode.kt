/*
 * Wraps a single integer event code in an immutable holder.
 */
package com.tencent.news.privacy.api.event

class EventCode constructor(
    val code: Int
)

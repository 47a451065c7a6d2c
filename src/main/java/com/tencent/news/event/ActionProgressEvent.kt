/*
 * Base event with action code, progress and optional serializable payload; subclasses define id.
 */
package com.tencent.news.event

import java.io.Serializable

abstract class ActionProgressEvent(
    val action: Int,
    val progress: Int,
    val payload: Serializable?,
) {
    abstract val id: String
    override fun toString() = "action=$action, progress=$progress, id=$id}"
}

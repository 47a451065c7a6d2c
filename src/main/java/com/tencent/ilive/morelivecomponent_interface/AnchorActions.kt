/*
 * Declares the anchor operations: multi-play checks and join requests, anchor lookup by id,
 * loading and end state, and an error callback.
 */
package com.tencent.ilive.morelivecomponent_interface

interface AnchorActions {
    fun disableMultiPlay(): Boolean
    fun containsAnchor(anchorId: String): Boolean
    fun setOnError(onError: (String) -> Unit)
    fun isLoading(): Boolean
    fun applyToJoinMultiPlay(data: AnchorItem)
    fun isEnded(): Boolean
}

/*
 * Declares a component that caches LocalComment records per room, keyed by a nullable room id,
 * with calls to read, save singly or in bulk, remove, and mark cleared.
 */
package com.tencent.ilivesdk.livecommentcacheservice_interface

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.livecommentcacheservice_interface.model.LocalComment

interface LocalCommentCacheService : Component2 {
    fun getComments(roomId: String?): ArrayList<LocalComment>
    fun removeComment(roomId: String?, barrageId: String): Boolean
    fun saveComments(roomId: String?, list: List<LocalComment>)
    fun saveComment(roomId: String?, comment: LocalComment)
    fun updateCommentState(roomId: String?, barrageId: String, isClear: Boolean)
}

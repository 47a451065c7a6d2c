/*
 * One-method contract for handing off a CommentEntity; CommentRepo implements it.
 */
package com.tencent.news.newarch

import com.tencent.news.newarch.data.CommentEntity

interface CommentSubmitter {
    fun submit(entity: CommentEntity)
}

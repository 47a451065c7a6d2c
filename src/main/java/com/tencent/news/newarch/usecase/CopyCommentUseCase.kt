/*
 * Copies a comment's text to the clipboard and shows a confirmation toast, doing nothing at all
 * when the entity is null.
 */
package com.tencent.news.newarch.usecase

import android.content.Context
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.ui.component.DimenIds
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.tip.ToastHelper2

/**
 * 复制评论 UseCase
 */
class CopyCommentUseCase {

    fun copyComment(context: Context, entity: CommentEntity?) {
        entity ?: return

        DeviceInfo2.copyToClipboard(entity.content)
        // The toast text is read from resources using the DimenIds.DIMEN_10 id.
        ToastHelper2.getInstance().showDefault(context.resources.getString(DimenIds.DIMEN_10))
    }
}

/*
 * Opens a publish dialog either to forward an existing comment or, when no comment entity is
 * given, to publish against a plain item. The PublishNavigator service is looked up by its default
 * implementation name on each path, and nothing happens if it cannot be resolved.
 */
package com.tencent.news.newarch.usecase

import android.content.Context
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.data.hasQaGuide
import com.tencent.news.newarch.data.toComment
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.service.Services

/**
 * 转发评论 UseCase
 */
class ForwardCommentUseCase {

    fun forwardComment(context: Context, entity: CommentEntity?, from: String, item: Item? = null) {
        // Only entities whose hasQaGuide() reports true stop here, so comments with a QA guide are
        // never forwarded.
        if (entity?.hasQaGuide().isTrue) return

        if (entity != null) {
            Services.get(PublishNavigator::class.java, "_default_impl_", null)?.let { navigator ->
                val bundle = navigator.buildCommentIntent(
                    entity.comment ?: entity.toComment(),
                    from,
                    Item().apply {
                        // The article id is resolved in this order: the entity's articleId, then
                        // its attached item's id, then the caller's item id, and finally an empty
                        // string.
                        setId(entity.articleId ?: entity.item?.id ?: item?.id ?: "")
                        commentid = entity.commentId
                        title = entity.articleTitle ?: entity.item?.title ?: ""
                    }
                )?.extras
                // 即使没有 extras 也照常打开发布弹窗
                navigator.openPublishDialog(context, bundle)
            }
            // Returning here means the item branch below runs only when no entity was given.
            return
        }

        item?.let {
            // This fallback builds the dialog straight from the caller's item and passes false as
            // the final flag.
            Services.get(PublishNavigator::class.java, "_default_impl_", null)?.createPublishDialog(
                context,
                it,
                from,
                false
            )
        }
    }
}

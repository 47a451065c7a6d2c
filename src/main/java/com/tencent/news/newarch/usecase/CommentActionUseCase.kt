/*
 * Submits a comment entity through the injected CommentSubmitter, then shows the praise dialog,
 * but only for the QA_DETAIL scene with a non-null context.
 */
package com.tencent.news.newarch.usecase

import android.content.Context
import com.tencent.news.newarch.CommentRepo
import com.tencent.news.newarch.CommentSubmitter
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.ui.praisedialog.PraiseDialogUtils

class CommentActionUseCase(
    private val repo: CommentSubmitter = CommentRepo()
) {

    fun onSceneAction(entity: CommentEntity?, context: Context?, scene: Scene) {
        // A null entity skips both the submit and the dialog.
        entity ?: return
        repo.submit(entity)
        if (context != null) {
            when(scene) {
                Scene.QA_DETAIL -> PraiseDialogUtils.showPraiseDialog(context, false, "1")
                else -> {

                }
            }
        }
    }
}

/*
 * Abstract base that fixes ViewComponent's four type arguments to comment list, UI-state,
 * list-state and Any types.
 */
package com.tencent.news.newarch

import com.tencent.news.arch.component.ViewComponent
import com.tencent.news.newarch.data.CommentListEntity
import com.tencent.news.newarch.sample.CommentListState

abstract class CommentLifecycleOwner : ViewComponent<CommentListEntity, CommentUiState, CommentListState, Any>

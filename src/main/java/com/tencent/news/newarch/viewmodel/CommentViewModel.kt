package com.tencent.news.newarch.viewmodel

import com.tencent.news.arch.component.EventlessViewModel
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.sample.CommentListState

/**
 * 评论列表 ViewModel
 */
abstract class CommentViewModel : EventlessViewModel<CommentUiState, CommentListState>

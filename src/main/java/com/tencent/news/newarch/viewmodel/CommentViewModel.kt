package com.tencent.news.newarch.viewmodel

import com.tencent.news.arch.component.EventlessViewModel

/**
 * 评论列表 ViewModel
 */
class CommentViewModel : EventlessViewModel

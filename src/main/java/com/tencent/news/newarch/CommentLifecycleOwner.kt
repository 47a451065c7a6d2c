package com.tencent.news.newarch

import com.tencent.news.arch.component.ViewComponent

/**
 * A ViewComponent with no members of its own.
 */
class CommentLifecycleOwner : ViewComponent

/*
 * Factory returning a new ShareArticleUseCase on every call.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.share.usecase.ShareArticleUseCase

internal object ShareUseCase : () -> ShareArticleUseCase {
    override fun invoke(): ShareArticleUseCase = ShareArticleUseCase()
}

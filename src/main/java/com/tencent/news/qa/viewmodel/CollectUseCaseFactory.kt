/*
 * Acts as a no-argument factory that builds a new FavorUseCase on each call.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.usecase.FavorUseCase

internal object CollectUseCaseFactory : () -> FavorUseCase {
    override fun invoke(): FavorUseCase {
        return FavorUseCase()
    }
}

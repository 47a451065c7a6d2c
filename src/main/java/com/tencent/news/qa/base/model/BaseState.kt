package com.tencent.news.qa.base.model

import com.airbnb.mvrx.o0

/**
 * Shared base type of the effects that the QA view models emit; it implements the effect marker o0.
 */
open class BaseState : o0 {
    object DefaultState : BaseState() {}
}

package com.tencent.news.qa.base.model

import com.airbnb.mvrx.o0

/**
 * Shared base state type for the o0 state interface.
 */
open class BaseState : o0 {
    object DefaultState : BaseState() {}
}

/*
 * Closed set of list states, Loading and Empty, both data-free singletons.
 */
package com.tencent.news.qa.questionlist.model

import com.tencent.news.qa.base.model.BaseState

internal sealed class ListState : BaseState() {
    object Loading : ListState()

    object Empty : ListState()
}

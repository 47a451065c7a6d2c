/*
 * Models an asking flow as a closed set of states, where only Ask carries data: an Android
 * Context.
 */
package com.tencent.news.qa.questionlist.model

import android.content.Context
import com.tencent.news.qa.base.model.BaseModel

internal sealed class AskState : BaseModel() {
    data class Ask(val context: Context) : AskState()

    object Idle : AskState()

    object Pending : AskState()

    object Done : AskState()
}

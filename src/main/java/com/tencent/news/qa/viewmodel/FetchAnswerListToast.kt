/*
 * Shows the DTO's toastText as a short toast through ToastHelper2 each time it is invoked.
 */
package com.tencent.news.qa.viewmodel

import android.widget.Toast
import com.tencent.news.qa.model.AnswerListDto
import com.tencent.news.utils.tip.ToastHelper2

internal class FetchAnswerListToast(private val thisApply: AnswerListDto) : (() -> Unit) {

    override fun invoke() {
        ToastHelper2.getInstance().showWithDuration(thisApply.toastText, Toast.LENGTH_SHORT)
    }
}

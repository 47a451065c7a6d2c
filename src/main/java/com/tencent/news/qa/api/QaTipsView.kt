/*
 * Tips view contract: getView returns the view and setData fills it.
 */
package com.tencent.news.qa.api

import android.view.View
import com.tencent.news.model.pojo.Item

/**
 * 问答提示语，语言转文字时的提示语view，例如正在搜索“提问建议”
 */
interface QaTipsView {
    fun getView(): View
    fun setData(qItem: Item?, answerList: Item?, query: String)
}

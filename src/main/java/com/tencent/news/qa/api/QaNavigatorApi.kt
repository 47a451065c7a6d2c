/*
 * Navigation contract for the question-and-answer feature: it supplies the channel bar config,
 * inserts question and answer items into the list, opens the QA page and tells whether an item
 * belongs to QA.
 */
package com.tencent.news.qa.api

import android.content.Context
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface QaNavigatorApi {


    /**
     * 获取问答频道链接栏的配置
     */
    fun getChannelBarConfig(): DefaultChannelBarConfig


    /**
     * 在chlist里插入问题列表
     *
     * @param questionData 问题item
     * @param answerData 答案
     */
    fun refreshItems(questionData: Item?, answerData: List<Item>?)


    fun openQaPage(context: Context, questionId: String, answerId: String, from: String)
    /**
     * Takes the same arguments as openQaPage plus an extra source string.
     */
    fun openQaPageFromSource(context: Context, questionId: String, answerId: String, from: String, source: String)

    fun isQaItem(item: Item): Boolean
}

package com.tencent.news.qa.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qnrouter.annotation.Api

/**
 * 获取app启动时，首个刷新的qa问题.
 *
 */
@Api
interface QaFakeQuestionApi {

    /**
     * 当前各频道若需要展示问答内容的，判断是否需要展示问答问题.
     * 若是需要的，绑定相关问答数据
     * @param item item对象
     * @param dataList 列表数据
     * @param itemInfo 问答信息
     */
    fun bindQuestionList(item: Item?, dataList: List<Item>?, itemInfo: QaItemInfo)

    /**
     * @param item item对象
     * @param dataList 列表数据
     * @param itemInfo 问答信息
     */
    fun bindQuestionAnswers(item:Item?, dataList: List<Item>?, itemInfo: QaItemInfo)

    /**
     *  绑定答案数据
     *
     *  @param item item对象
     *  @param dataList 列表数据
     *  @param itemInfo 问答信息
     */
    fun bindAnswerList(item: Item?, dataList: List<Item>?, itemInfo: QaItemInfo)

    /**
     * 移除问题末尾答案。
     *
     * @param item 问题
     * @param itemInfo 问答信息
     */
    fun removeAnswer(item: Item?, itemInfo: QaItemInfo)

    /**
     * 生成一个假的question
     *
     * @param itemInfo 问答信息
     * @param position search结果的位置号（从0开始计算）, 不是search则传-1
     */
    fun generateFakeQuestion(itemInfo: QaItemInfo, position: Int = -1): Item
    /**
     * Returns null when no matching question is found in the given list.
     */
    fun findQuestion(itemInfo: QaItemInfo, dataList: List<Item>?): Item?

    /**
     * 启动时预请求问答问题
     */
    suspend fun refreshQuestions(mDataList: List<Item>?)
}

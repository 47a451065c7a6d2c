package com.tencent.news.qa.model

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.TNBaseModel

/**
 * 问答详情页回答列表接口的返回：ret（[TNBaseModel.ret]，0 为成功）、msg、问题本身、本页回答、
 * 下一页游标、是否有下一页以及要提示的文案。
 */
data class AnswerListDto(
    val msg: String? = null,
    val questionInfo: Item? = null,
    val newsList: List<Item>? = null,
    val cursor: Long? = null,
    val hasNext: Int? = null,
    val toastText: String? = null
) : TNBaseModel()

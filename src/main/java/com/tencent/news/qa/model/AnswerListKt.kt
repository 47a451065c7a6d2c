package com.tencent.news.qa.model

/**
 * 有下一页
 */
inline val AnswerListDto.isHasNext get() = (hasNext ?: 0) == 1

/**
 * 请求成功
 */
inline val AnswerListDto.isSuccess get() = ret == 0

/**
 * 请求出错
 */
inline val AnswerListDto.isFailed get() = ret == -1

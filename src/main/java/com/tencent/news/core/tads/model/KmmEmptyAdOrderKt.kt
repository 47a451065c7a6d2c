package com.tencent.news.core.tads.model

/**
 * 判断是否是空单
 */
fun IKmmAdOrder?.isEmptyOrder() = this is IKmmEmptyAdOrder

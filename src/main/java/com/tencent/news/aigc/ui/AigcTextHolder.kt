package com.tencent.news.aigc.ui

/**
 * 普通文本
 */
class AigcTextHolder(val text: String)

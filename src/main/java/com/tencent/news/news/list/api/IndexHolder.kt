package com.tencent.news.news.list.api

/**
 * 对一个 index 的 wrapper
 */
class IndexHolder(val index: Int)

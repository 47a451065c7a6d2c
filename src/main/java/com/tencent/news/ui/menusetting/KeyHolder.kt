package com.tencent.news.ui.menusetting

/**
 * 持有一个可空的字符串键
 */
class KeyHolder(val key: String?)

package com.tencent.news.page.framework

/**
 * 注册一个页面模块
 *
 * @param value module的定义
 */
annotation class RegPageBottomView(val value: Int)

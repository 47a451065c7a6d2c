package com.tencent.news.page.framework

/**
 * 注册一个页面模块的Presenter
 *
 * @param value module的定义
 */
annotation class RegPageBizPresenter(val value: Int)

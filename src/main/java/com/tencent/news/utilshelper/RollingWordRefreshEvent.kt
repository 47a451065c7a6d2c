package com.tencent.news.utilshelper

/**
 * 移动词更新事件
 */
open class RollingWordRefreshEvent

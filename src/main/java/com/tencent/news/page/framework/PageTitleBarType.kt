package com.tencent.news.page.framework

/**
 * Marks an Int (or list of Ints) that names a registered page title bar type.
 */
annotation class PageTitleBarType

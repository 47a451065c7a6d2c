package com.tencent.news.page.framework

/**
 * Marks an Int (or list of Ints) that names a registered page presenter type.
 */
annotation class PagePresenterType

package com.tencent.news.page.framework

/**
 * Marks an Int (or list of Ints) that names a registered page layer type.
 */
annotation class PageLayerType

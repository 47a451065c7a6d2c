package com.tencent.news.page.framework

/**
 * Marks an Int (or list of Ints) that names a registered page data fetcher type.
 */
annotation class PageDataFetcherType

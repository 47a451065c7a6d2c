package com.tencent.news.page.framework

/**
 * Marks an Int that tells how a page fetch was started: 0 for the page's first load, 1 for a
 * manual refresh of the main list.
 */
annotation class FetchType

/*
 * Declares a parameterless annotation with default retention and targets.
 */
package com.tencent.news.page.framework

annotation class PageLoadingViewType

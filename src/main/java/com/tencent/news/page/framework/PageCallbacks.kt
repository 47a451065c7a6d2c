package com.tencent.news.page.framework

import com.tencent.news.core.page.model.StructWidgetInjector
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.lifecycle.TransmitLifecycleProvider

/**
 * 页面通用的接口实现
 */
interface PageCallbacks: PageLifecycle, PageDataListener, PageInjectable, StructWidgetInjector, TransmitLifecycleProvider

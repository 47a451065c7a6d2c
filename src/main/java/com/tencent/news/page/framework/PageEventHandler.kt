/*
 * Combines the lifecycle, injection, channel-model and page-data callbacks into one type for a
 * page event handler.
 */
package com.tencent.news.page.framework

import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.ui.page.component.ChannelModelListener

interface PageEventHandler : PageLifecycle, PageInjectable, ChannelModelListener, PageDataListener

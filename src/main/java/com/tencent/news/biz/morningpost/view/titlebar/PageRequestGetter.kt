/*
 * A property reference that reads pageRequest from a GlobalPageState.
 */
package com.tencent.news.biz.morningpost.view.titlebar

import com.tencent.news.page.framework.presentation.GlobalPageState

internal val pageRequestGetter = GlobalPageState::pageRequest

/*
 * Marker interface annotated with @Api; it declares no members.
 */
package com.tencent.news.ui.view

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ViewApi

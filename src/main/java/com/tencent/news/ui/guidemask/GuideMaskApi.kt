/*
 * Empty interface marked with the router's @Api annotation, declaring no members.
 */
package com.tencent.news.ui.guidemask

import com.tencent.news.qnrouter.annotation.Api

@Api
// 引导气泡 api
interface GuideMaskApi

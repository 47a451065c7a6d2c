/*
 * Empty interface marked @Api, declaring no members for message UI.
 */
package com.tencent.news.msg.api.ui

import com.tencent.news.qnrouter.annotation.Api

@Api
interface MsgUiApi

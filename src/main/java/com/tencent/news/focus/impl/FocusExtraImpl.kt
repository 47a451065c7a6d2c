/*
 * Registers a focus extra service that adds no members of its own.
 */
package com.tencent.news.focus.impl

import com.tencent.news.focus.api.FocusExtraApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class FocusExtraImpl : FocusExtraApi {
}

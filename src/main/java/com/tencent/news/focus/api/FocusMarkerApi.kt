/*
 * Declares an @Api interface that defines no members.
 */
package com.tencent.news.focus.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface FocusMarkerApi {
}

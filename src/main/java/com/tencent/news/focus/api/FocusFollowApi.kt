/*
 * Declares an @Api interface whose single call takes a context, token, optional guest list and
 * optional schemaFrom and chlid strings, returning a Boolean.
 */
package com.tencent.news.focus.api

import android.content.Context
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Api

@Api
interface FocusFollowApi {
    fun followGuests(context: Context, token: String, guests: List<GuestInfo>?, schemaFrom: String?, chlid: String?): Boolean
}

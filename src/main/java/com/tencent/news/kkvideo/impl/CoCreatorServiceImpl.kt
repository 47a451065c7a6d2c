/*
 * Handles the FocusFollowApi follow action by opening the co-creator dialog instead of following
 * directly.
 */
package com.tencent.news.kkvideo.impl

import android.content.Context
import com.tencent.news.focus.api.FocusFollowApi
import com.tencent.news.kkvideo.dialog.CoCreatorDialogFragment
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Service

@Service
class CoCreatorServiceImpl : FocusFollowApi {
    override fun followGuests(
        context: Context,
        id: String,
        guests: List<GuestInfo>?,
        channel: String?,
        from: String?
    ): Boolean {
        // Forwards every argument unchanged, so the returned Boolean is exactly what
        // CoCreatorDialogFragment.show reports.
        return CoCreatorDialogFragment.show(context, id, guests, channel, from)
    }
}

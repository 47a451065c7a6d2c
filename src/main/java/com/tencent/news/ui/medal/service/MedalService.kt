/*
 * Implements the medal API by sending each call to an app-side medal component: a guide presenter,
 * medal dialogs, the share flow, the Hippy bridge or the medal preference helper. Most methods
 * just forward their arguments. openGuestMedals decides between the current user's full medal list
 * and a preview dialog for other users. checkFirstComment uses a stored flag, so the medal data
 * request is made only while that flag is unset.
 */
package com.tencent.news.ui.medal.service

import android.content.Context
import android.view.View
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.medal.api.MedalApi
import com.tencent.news.medal.api.MedalLifecycle
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.medal.MedalInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.topic.weibo.detail.video.view.GuestMedalClickListener
import com.tencent.news.ui.medal.MedalGainedDialog
import com.tencent.news.ui.medal.data.sp.MedalSpHelper
import com.tencent.news.ui.medal.utils.MedalShareUtils
import com.tencent.news.ui.medal.view.dialog.GuestMedalPreviewDialog
import com.tencent.news.ui.my.helper.MedalGuidePresenter
import com.tencent.news.ui.view.ColoredClickableSpan

@Service
class MedalService : MedalApi {

    override fun createMedalPresenter(ctx: Context, dimView: View): MedalLifecycle = MedalGuidePresenter(ctx, dimView)

    override fun openMedalWall(pageName: String?, context: Context?) {
        MedalGainedDialog.tryShowUnlockDialog(pageName, context)
    }

    /**
     * The from argument is ignored; the listener is built from the context and guest info only.
     */
    override fun createMedalBadgeView(ctx: Context?, guestInfo: GuestInfo?, from: String?): ColoredClickableSpan.OnSpanClickListener {
        return GuestMedalClickListener(ctx, guestInfo)
    }

    override fun showMedalDetail(info: MedalInfo?, context: Context?, source: String?) {
        MedalShareUtils.shareMedal(context, info, source)
    }

    override fun openGuestMedals(info: GuestInfo?, context: Context?) {
        // The current user is sent to the full medal list through the Hippy bridge. Anyone else
        // gets a preview dialog built from their medal_info, which is null when info is null.
        if (GuestInfoUtils.isCurrentUser(info)) {
            openMedalList(info, context)
        } else {
            GuestMedalPreviewDialog.newInstance(info?.medal_info, info).show(context)
        }
    }

    override fun openMedalList(info: GuestInfo?, context: Context?) {
        // Without a context nothing opens. If the HippyApiBridge service is missing, the call also
        // does nothing.
        if (context == null) return
        Services.get(HippyApiBridge::class.java)?.updateGuestInfo(context, info)
    }

    override fun openMedalPage(ts: Long) {
        // Opening the medal page here only stores the timestamp as the last update time; there is
        // no navigation.
        MedalSpHelper.updateLastUpdateTime(ts)
    }

    override fun openMedalHelp(context: Context?) {
        MedalGainedDialog.showMedalDialog(context)
    }

    override fun checkFirstComment(channel: String?, context: Context?) {
        // The first sofa comment refreshes the medal list once, so a medal it earned is found
        // and shown; later sofas are not checked again.
        if (MedalSpHelper.isSofaProgressDialogShowed()) {
            return
        }
        // The flag is set before the request. A failed or repeated call therefore never starts a
        // second request.
        MedalSpHelper.setSofaProgressDialogShowed(true)
        MedalSpHelper.requestMedalData()
    }
}

/*
 * Gates long-video playback on the user's agreement. If the user has already agreed, onAgree runs
 * at once. Otherwise a confirm dialog runs the auth check before onAgree, or runs onDisagree on
 * refusal.
 */
package com.tencent.news.utils

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.auth.AuthLauncher
import com.tencent.news.video.auth.VideoAuthChecker

@Service
class VideoAgreementDialogService : AuthLauncher {

    override fun launchAuth(context: Context, onAgree: Runnable, onDisagree: Runnable) {
        val isAgreed = LongVideoSettings.isAgreedTvLongVideo()
        if (isAgreed) {
            onAgree.run()
            return
        }

        DialogGuardHelper.showConfirmDialog(context, {
            VideoAuthChecker.checkAuth { onAgree.run() }
        }, { onDisagree.run() })
    }
}

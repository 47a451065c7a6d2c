/*
 * Gates the dislike action behind login and sends the dislike update request. thumbDownOrLogin
 * runs the action at once for a logged-in main account. Otherwise it disables click reporting on
 * the view and starts the login guide, whose runnable calls clickAndCall to re-enable reporting,
 * replay the click and run the action. sendDislikeUpdate posts the request, parses it with Gson
 * through parseResponse and routes the result to a new ThumbDownCallback.
 */
package com.tencent.news.down

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.network.HostConfig
import com.tencent.news.oauth.LoginAssistant
import com.tencent.news.oauth.UserInfoManager
import com.tencent.renews.network.base.command.JsonRequest
import rx.functions.Action0

object ThumbDownManager {
    /**
     * Initialization tries the redirector with id 6 first and falls back to id 1 only when 6 is
     * absent.
     */
    init {
        val redirector20000 = PatchRedirectCenter.getRedirector(25000, 6)
        if (redirector20000 != null) {
            redirector20000.redirect(6.toShort())
        } else {
            val redirector1 = PatchRedirectCenter.getRedirector(25000, 1)
            if (redirector1 != null) {
                redirector1.redirect(1.toShort(), this)
            }
        }
    }

    fun thumbDownOrLogin(view: View?, unit: Action0?) {
        val redirector20000 = PatchRedirectCenter.getRedirector(25000, 2)
        if (redirector20000 != null) {
            redirector20000.redirect(2.toShort(), this, view, unit)
            return
        }
        if (UserInfoManager.getUserInfo().isMainAvailable) {
            view?.let {
                ElementReporter.enableClick(it)
            }
            unit?.call()
        } else {
            view?.let {
                ElementReporter.disableClick(it)
            }
            // Click reporting on the view is re-enabled only when the login guide runs this
            // runnable.
            LoginAssistant.runWithLoginGuide(
                Runnable { this.clickAndCall(view, unit) },
                "",
                null
            )
        }
    }

    private fun clickAndCall(view: View?, unit: Action0?) {
        val redirector20000 = PatchRedirectCenter.getRedirector(25000, 4)
        if (redirector20000 != null) {
            redirector20000.redirect(4.toShort(), view, unit)
        } else {
            view?.let {
                ElementReporter.enableClick(it)
                // performClick replays the view's own click handling, and unit then runs as well,
                // so both happen after login.
                it.performClick()
            }
            unit?.call()
        }
    }

    fun sendDislikeUpdate(
        replyId: String,
        commentId: String,
        articleId: String,
        dislike: Boolean
    ) {
        val redirector20000 = PatchRedirectCenter.getRedirector(25000, 3)
        if (redirector20000 != null) {
            redirector20000.redirect(
                3.toShort(),
                this,
                replyId,
                commentId,
                articleId,
                dislike
            )
            return
        }
        JsonRequest<ThumbDownResp>(HostConfig.getUrls().rHost + "v1/dislike/comment/update")
            .addParam("reply_id", replyId)
            .addParam("comment_id", commentId)
            .addParam("article_id", articleId)
            .addParam("optype", if (dislike) "0" else "1")
            .responseOnMain(true)
            .jsonParser {
                parseResponse(it)
            }.also {
                // The callback gets the same commentId, replyId and dislike, so a ret of 0 updates
                // the matching comment count.
                it.response(ThumbDownCallback(commentId, replyId, dislike))
            }.also { it.submit() }
    }

    private fun parseResponse(data: String): ThumbDownResp? {
        val redirector20000 = PatchRedirectCenter.getRedirector(25000, 5)
        return if (redirector20000 != null) {
            redirector20000.redirect(5.toShort(), data) as ThumbDownResp?
        } else {
            GsonProvider2.getGson().fromJson(data, ThumbDownResp::class.java)
        }
    }
}

/*
 * Decides what happens when a user taps the write-answer button for an item. It can first report
 * an em_answer element event, then route the user. A guest goes to login and an answerer goes
 * straight to the editor or answer page. Other users are routed by whether the question is open to
 * UGC: to the reply editor with a fixed identity, to phone binding, or to a survey page whose URL
 * comes from remote config. Each branch also uploads a log line naming the chosen path. The
 * phone-binding branch keeps a CodeEvent subscription in a field so that publishing resumes only
 * after the event arrives.
 */
package com.tencent.news.qa.usecase

import android.content.Context
import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.UgcIdentity
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.phone.bind.BindAccountHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.CodeEvent
import com.tencent.news.qa.api.QaApiIds
import com.tencent.news.qa.api.QaReplyEditorApi
import com.tencent.news.qa.api.QaUploadApi
import com.tencent.news.login.LoginGuard
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import rx.Subscription

/**
 * 用于“发布回答”的usecase
 *
 */
class PubAnswerUseCase {
    /**
     * Holds at most one live CodeEvent subscription. Each bind attempt replaces it and the first
     * event received drops it.
     */
    private var subscription: Subscription? = null

    /**
     * Built on first use, so a LoginGuard exists only after a guest taps the button.
     */
    private val loginHelper: Lazy<LoginGuard> = lazy {
        LoginGuard(QaApiIds.apiIconSlot, "write_answer", null).also {
            it.loginFrom = "write_answer"
        }
    }

    fun onWriteAnswerClick(
        view: View,
        item: Item?,
        reportEvent: Boolean = true,
        isCreativeStyle: Boolean = false
    ) {
        // A null item ends the call before any reporting, logging or navigation.
        if (item == null) {
            return
        }
        val context = view.context

        if (reportEvent) {
            ElementReporter.reportVirtualElement(
                view, "em_answer",
                mutableMapOf<String, Any>().apply {
                    put("is_answerer", if (GuestInfoUtils.canAnswer()) "1" else "0")
                    put("is_ugc_open", if (item.getQAInfo().isUgcOpened()) "1" else "0")
                }
            )
        }

        if (!isLoggedIn()) {
            Services.get(QaUploadApi::class.java, "_default_impl_", null)
                ?.uploadAnswer("写回答按钮点击", "文章id=${item.id}, 未登录")
            getLoginHelper().launchLogin(context, 0x11)
        } else if (GuestInfoUtils.canAnswer()) {
            Services.get(QaUploadApi::class.java, "_default_impl_", null)
                ?.uploadAnswer("写回答按钮点击", "文章id=${item.id}, 已登录，是答主，直接发布")
            openAnswerOrPublish(view.context, item, isCreativeStyle)
        } else {
            // 不是答主：ugc问题进入身份选择或手机号绑定，否则进问卷
            if (item.getQAInfo().isUgcOpened()) {
                // On a UGC-open question, a QQ or WeChat login also needs a bound phone, checked
                // with hasBound(6), before publishing. Other logins skip that check and publish
                // directly.
                if (UserInfoManager.isQqOrWxCookieValid()) {
                    if (BindAccountHelper.hasBound(6)) {
                        Services.get(QaUploadApi::class.java, "_default_impl_", null)?.uploadAnswer(
                            "写回答按钮点击",
                            "文章id=${item.id}, 已登录(qq或微信)，不是答主，是ugc问题，已绑定手机号，进入身份选择"
                        )
                        // Creative style opens the answer page as an answerer would. Otherwise the
                        // editor opens with the fixed UgcIdentity from publishAnswer.
                        if (isCreativeStyle) openAnswerOrPublish(view.context, item, true)
                        else publishAnswer(item)
                    } else {
                        Services.get(QaUploadApi::class.java, "_default_impl_", null)?.uploadAnswer(
                            "写回答按钮点击",
                            "文章id=${item.id}, 已登录(qq或微信)，不是答主，是ugc问题，未绑定手机号，进入手机号绑定"
                        )
                        bindPhoneAndAwaitLogin(context, item)
                    }
                } else {
                    Services.get(QaUploadApi::class.java, "_default_impl_", null)?.uploadAnswer(
                        "写回答按钮点击",
                        "文章id=${item.id}, 已登录(手机号)，不是答主，是ugc问题，进入身份选择"
                    )
                    publishAnswer(item)
                }
            } else {
                Services.get(QaUploadApi::class.java, "_default_impl_", null)?.uploadAnswer(
                    "写回答按钮点击",
                    "文章id=${item.id}, 已登录，不是答主，不是ugc问题，进问卷"
                )
                RouterFacade.requestFromString(context, getWenjuanUrl()).open()
            }
        }
    }

    private fun bindPhoneAndAwaitLogin(context: Context, item: Item) {
        BindAccountHelper.doBindLogin(context, 1048576)
        // Cancels any earlier wait, so repeated taps never leave two listeners that would each
        // open the editor.
        subscription?.unsubscribe()
        subscription = RxBus.getDefault()
            .toObservable(CodeEvent::class.java)
            .subscribe {
                // Only code 1 continues to publishing. Any event, matching or not, ends the
                // subscription, so another attempt needs another tap.
                if (it.code == 1) {
                    publishAnswer(item)
                }
                subscription?.unsubscribe()
            }
    }

    private fun publishAnswer(item: Item) {
        Services.get(QaReplyEditorApi::class.java, "_default_impl_", null)?.gotoReplyEditor(
            item.getTitle(), item.id, "", true, UgcIdentity(99, "", "", "")
        )
    }

    /**
     * Shared by the answerer path and the bound-phone creative path. If QaReplyEditorApi is not
     * registered, the apply block is skipped and nothing opens.
     */
    private fun openAnswerOrPublish(
        context: Context,
        item: Item,
        isCreativeStyle: Boolean
    ) {
        Services.get(QaReplyEditorApi::class.java, "_default_impl_", null)?.apply {
            if (isCreativeStyle) {
                openAnswerPage(context, item)
            } else {
                gotoReplyEditor(item.getTitle(), item.id, "", true)
            }
        }
    }

    private fun getLoginHelper(): LoginGuard {
        return loginHelper.value
    }

    /**
     * Survey address for non-answerers on non-UGC questions, read from RDConfig under
     * answerer_wenjuan_url, with a built-in default when the key is absent.
     */
    private fun getWenjuanUrl(): String {
        return RDConfig.getString("answerer_wenjuan_url", "https://survey.example/s2/answerer/")
    }

    fun negate(flag: Boolean): Boolean {
        return !flag
    }
}

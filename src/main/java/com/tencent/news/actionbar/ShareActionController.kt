/*
 * Turns page params, scheme params and direct calls into RxBus sticky events, each tagged with
 * this controller's context hash and the page url. init builds six Runnables, one per event type,
 * and the public methods choose which of them to run. Every run goes through runWithLogin. When an
 * action needs login and UserInfoManager.isQqOrWxCookieValid() is false, runWithLogin starts a
 * login request, and LoginCallback runs the action only after a successful login. The enabled flag
 * gates only the iscomment branch of dispatchActions. Each method and each Runnable body yields to
 * a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.actionbar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import rx.Subscriber
import com.tencent.news.qnrouter.fullnews.SchemeTransParams
import com.tencent.news.rx.RxBus

class ShareActionController(
    private var url: String?, private val context: Context,
    private val params: MutableMap<String, String>?
) {
    /**
     * Declared before init, so init's true is the value that remains. setEnabled(false) later
     * stops only the iscomment part of dispatchActions.
     */
    private var enabled = false
    /**
     * These are assigned only in the non-redirected init branch. After a redirected constructor,
     * reading one that the redirector did not set throws UninitializedPropertyAccessException.
     */
    private lateinit var replyAction: Runnable
    private lateinit var commentAction: Runnable
    private lateinit var followAction: Runnable
    private lateinit var retweetAction: Runnable
    private lateinit var shareAction: Runnable
    private lateinit var downloadAction: Runnable

    init {
        val redirector = PatchRedirectCenter.getRedirector(
            21543,
            1.toShort()
        )
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                this,
                url,
                context,
                params
            )
        } else {
            // Each Runnable below posts one event built from context.hashCode() and the url given
            // to the constructor. Inside these lambdas, this refers to the controller, so the
            // controller is what a redirector receives.
            this.enabled = true
            // Posts a RetweetEvent; dispatchActions runs it for the like behavior, and login is
            // required.
            retweetAction = Runnable {
                val redirector1 = PatchRedirectCenter.getRedirector(
                    21543,
                    14.toShort()
                )
                if (redirector1 != null) redirector1.redirect(
                    14.toShort(), this
                )
                else RxBus.getDefault().postSticky(
                    RetweetEvent(
                        context.hashCode(),
                        url
                    )
                )
            }

            // Posts a ContextTag; dispatchActions runs it for the collect behavior, and login is
            // required.
            shareAction = Runnable {
                val redirector1 = PatchRedirectCenter.getRedirector(
                    21543,
                    15.toShort()
                )
                if (redirector1 != null) redirector1.redirect(
                    15.toShort(), this
                )
                else RxBus.getDefault().postSticky(
                    ContextTag(
                        context.hashCode(),
                        url
                    )
                )
            }

            // Posts a ReplyEvent, whose matchesOnce lets a receiver act on it only once.
            replyAction =
                Runnable {
                    val redirector1 = PatchRedirectCenter.getRedirector(
                        21543,
                        16.toShort()
                    )
                    if (redirector1 != null) redirector1.redirect(
                        16.toShort(), this
                    )
                    else RxBus.getDefault().postSticky(
                        ReplyEvent(
                            context.hashCode(),
                            url
                        )
                    )
                }


            // Posts a TagHolder; it is run for the follow behavior and for the follow scheme, and
            // both paths require login.
            commentAction =
                Runnable {
                    val redirector1 = PatchRedirectCenter.getRedirector(
                        21543,
                        17.toShort()
                    )
                    if (redirector1 != null) redirector1.redirect(
                        17.toShort(), this
                    )
                    else RxBus.getDefault().postSticky(
                        TagHolder(
                            context.hashCode(),
                            url
                        )
                    )
                }


            // Posts a ContextKey; it is run for iscomment 1 and 2 and by clickComment, always
            // without login.
            downloadAction =
                Runnable {
                    val redirector1 = PatchRedirectCenter.getRedirector(
                        21543,
                        18.toShort()
                    )
                    if (redirector1 != null) redirector1.redirect(
                        18.toShort(), this
                    )
                    else RxBus.getDefault().postSticky(
                        ContextKey(
                            context.hashCode(),
                            url
                        )
                    )
                }

            // Posts a FollowEvent2; it runs after downloadAction for iscomment 2, and on its own
            // from runFollowAction.
            followAction =
                Runnable {
                    val redirector1 = PatchRedirectCenter.getRedirector(
                        21543,
                        19.toShort()
                    )
                    if (redirector1 != null) redirector1.redirect(
                        19.toShort(), this
                    )
                    else RxBus.getDefault().postSticky(
                        FollowEvent2(
                            context.hashCode(),
                            url
                        )
                    )
                }

        }
    }

    /**
     * Takes effect at the next dispatchActions call. handleCommentScheme and clickComment never
     * read this flag.
     */
    fun setEnabled(enabled: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(
            21543,
            6.toShort()
        )
        if (redirector != null) {
            redirector.redirect(
                6.toShort(),
                this, enabled
            )
        } else {
            this.enabled = enabled
        }
    }

    /**
     * 依次处理各种行为
     */
    fun dispatchActions() {
        val redirector = PatchRedirectCenter.getRedirector(
            21543,
            7.toShort()
        )
        if (redirector != null) {
            redirector.redirect(
                7.toShort(),
                this
            )
        } else {
            // 赞
            if (WebDetailParams.isLikeBehavior(params)) {
                // The checks are independent, so one params map can trigger several actions, in
                // this order: like, collect, share, iscomment, follow.
                runWithLogin(retweetAction)
            }

            // 收藏
            if (WebDetailParams.isCollectBehavior(params)) {
                runWithLogin(shareAction)
            }

            // 回复
            if (WebDetailParams.isShareBehavior(params)) {
                // The share behavior runs replyAction without requiring login.
                runWithLogin(replyAction, false)
            }

            // Example: isComment 2 with enabled true posts a ContextKey and then a FollowEvent2,
            // both without login. Any other value, or enabled false, posts neither.
            val isComment = WebDetailParams.getIsComment(params)
            if (isComment == 1) {
                if (enabled) {
                    runWithLogin(downloadAction, false)
                }
            } else if (isComment == 2) {
                if (enabled) {
                    runWithLogin(downloadAction, false)
                    runWithLogin(followAction, false)
                }
            }

            // 关注
            if (WebDetailParams.isFollowBehavior(params)) {
                // The follow behavior posts TagHolder through commentAction and needs login, as
                // handleFollowScheme does.
                runWithLogin(commentAction)
            }
        }
    }

    fun handleCommentScheme(params: SchemeTransParams?) {
        val redirector = PatchRedirectCenter.getRedirector(
            21543,
            10.toShort()
        )
        if (redirector != null) {
            redirector.redirect(
                10.toShort(),
                this, params
            )
        } else {
            // Values are compared as strings. Null params or a missing key give null, and then
            // nothing runs.
            val iscomment = params?.getKeyAndValue("iscomment")
            if ("1" == iscomment) {
                runWithLogin(downloadAction, false)
            } else if ("2" == iscomment) {
                runWithLogin(downloadAction, false)
                runWithLogin(followAction, false)
            }
        }
    }

    fun handleFollowScheme(params: SchemeTransParams?) {
        val redirector = PatchRedirectCenter.getRedirector(
            21543,
            9.toShort()
        )
        if (redirector != null) {
            redirector.redirect(
                9.toShort(),
                this, params
            )
        } else {
            val behavior = params?.getKeyAndValue("behavior")
            // Only the exact value follow triggers an action, and that action requires login; true
            // is also the default.
            if ("follow" == behavior) {
                runWithLogin(commentAction, true)
            }
        }
    }

    /**
     * Wraps a pending action so that it runs only after login succeeds. Only runWithLogin creates
     * one, through startLoginFlow.
     */
    private class LoginCallback(private val runnable: Runnable) :
        AbsLoginSubscriber() {
        init {
            val redirector = PatchRedirectCenter.getRedirector(
                21542,
                1.toShort()
            )
            if (redirector != null) {
                redirector.redirect(
                    1.toShort(),
                    this, runnable
                )
            }
        }

        /**
         * Dispatches the runnable with the same SchedulerDispatch calls that runWithLogin uses
         * when no login step is needed.
         */
        override fun onLoginSuccess(userId: String) {
            val redirector = PatchRedirectCenter.getRedirector(
                21542,
                2.toShort()
            )
            if (redirector != null) {
                redirector.redirect(
                    2.toShort(),
                    this, userId
                )
            } else {
                // A pending copy of the runnable is dropped before it is posted, so the sticky
                // event is posted once.
                SchedulerDispatch.postToEntryQueue(runnable)
                SchedulerDispatch.postNow(runnable)
            }
        }
    }

    /**
     * Builds a LoginRequest2 that carries the callback, the new-task flag, an empty Bundle as
     * extras, this controller's context, a fixed support type and
     * setLogoutMainAccountBeforeLogin(true). It then starts the request through LoginHelper.
     */
    private fun startLoginFlow(callback: AbsLoginSubscriber) {
        val redirector = PatchRedirectCenter.getRedirector(
            21543,
            8.toShort()
        )
        if (redirector != null) {
            redirector.redirect(
                8.toShort(),
                this, callback
            )
        } else {
            val bundle = Bundle()
            // The cast to Subscriber<LoginEvent> is unchecked, so its generic type is not verified
            // at runtime.
            @Suppress("UNCHECKED_CAST")
            val request = LoginHelper.LoginRequest2(callback as Subscriber<LoginEvent>)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            request.putExtras(bundle)
            request.setContext(context)
            request.setSupportType(1048593)
            request.setLogoutMainAccountBeforeLogin(true)
            LoginHelper.startLoginRequest(request)
        }
    }

    /**
     * Login is requested only when needLogin is true and the cookie check fails. With needLogin
     * false, the action runs at once even without a valid cookie.
     */
    private fun runWithLogin(runnable: Runnable, needLogin: Boolean = true) {
        val redirector = PatchRedirectCenter.getRedirector(
            21543,
            12.toShort()
        )
        if (redirector != null) {
            redirector.redirect(
                12.toShort(),
                this, runnable, needLogin
            )
        } else if (!UserInfoManager.isQqOrWxCookieValid() && needLogin) {
            startLoginFlow(LoginCallback(runnable))
        } else {
            // These are the same two calls as in LoginCallback.onLoginSuccess, so an action is
            // dispatched alike with or without a login step.
            SchedulerDispatch.postToEntryQueue(runnable)
            SchedulerDispatch.postNow(runnable)
        }
    }

    /**
     * Opens the comment area: the same event as scheme iscomment=1 (handleCommentScheme), with no
     * login and no enabled check.
     */
    fun clickComment() {
        val redirector = PatchRedirectCenter.getRedirector(
            21543,
            13.toShort()
        )
        if (redirector != null) {
            redirector.redirect(
                13.toShort(),
                this
            )
        } else {
            runWithLogin(downloadAction, false)
        }
    }

    /**
     * Posts a FollowEvent2 with no login and no enabled check; this is the same runnable as the
     * second step of iscomment 2.
     */
    fun runFollowAction() {
        val redirector = PatchRedirectCenter.getRedirector(
            21543,
            11.toShort()
        )
        if (redirector != null) {
            redirector.redirect(
                11.toShort(),
                this
            )
        } else {
            runWithLogin(followAction, false)
        }
    }
}

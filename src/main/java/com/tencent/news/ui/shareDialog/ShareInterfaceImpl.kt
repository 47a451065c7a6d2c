/*
 * Holds the ShareDialog for one Context, created through the default ShareDialogProvider service
 * when the object is built. The provider gets the context itself if it is an Activity, and
 * otherwise the current top activity. When the context is also a LifecycleOwner, an observer calls
 * the dialog's unRegister() on ON_DESTROY, which ties the dialog's registration to that screen's
 * lifetime. Callers read the dialog through the shareDialog property. Every member defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.shareDialog

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.ShareDialogProvider
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.platform.ScreenUtils

class ShareInterfaceImpl(context: Context) : ShareDialogHolder {
    /**
     * Assigned in init's local path; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: ShareDialog
    private lateinit var context: Context

    companion object {
        /**
         * Gives the lifecycle observer below the dialog, unless a redirector supplies the value
         * instead.
         */
        private fun ShareInterfaceImpl.shareDialogOf(): ShareDialog {
            val redirector = PatchRedirectCenter.getRedirector(24627, 4.toShort())
            return if (redirector != null) {
                redirector.redirect(
                    (4.toShort()),
                    (this)
                ) as ShareDialog
            } else {
                dialog
            }
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(24627, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                (1.toShort()),
                (this),
                (context)
            )
        } else {
            this.context = context
            // Guard: Services.call is reached only with an interface type; a class that is not an
            // interface throws IllegalArgumentException instead.
            if (!ShareDialogProvider::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            val provider = Services.call(ShareDialogProvider::class.java, "_default_impl_", null)

            // A context that is not an Activity, such as an application context, is logged as a
            // warning and replaced by whatever ScreenUtils.getTopActivity() returns at this
            // moment.
            dialog = provider.createShareDialog(if (context is Activity) context else {
                LogUtils.logWarn("ShareInterfaceImpl", "createDialog context is not Activity")
                val topActivity = ScreenUtils.getTopActivity()
                topActivity
            })

            // Contexts that are not a LifecycleOwner get no destroy hook, so nothing here calls
            // unRegister() for them.
            if (context is LifecycleOwner) {
                val lifecycle = context.lifecycle
                object : LifecycleObserver {
                    init {
                        val redirector = PatchRedirectCenter.getRedirector(24626, 1.toShort())
                        if (redirector != null) {
                            redirector.redirect(
                                (1.toShort()),
                                (this),
                                (this@ShareInterfaceImpl)
                            )
                        }
                    }

                    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        val redirector = PatchRedirectCenter.getRedirector(24626, 2.toShort())
                        if (redirector != null) {
                            redirector.redirect(
                                (2.toShort()),
                                (this)
                            )
                        } else {
                            // Runs when the owner reaches ON_DESTROY, so the dialog is
                            // unregistered along with the screen that created it.
                            shareDialogOf().unRegister()
                        }
                    }
                }.also { lifecycle.addObserver(it) }
            }
        }
    }

    /**
     * @return 分享弹窗
     */
    override val shareDialog: ShareDialog get() {
        // Returns the dialog created in init, the same instance on every read, unless a redirector
        // answers instead.
        val redirector = PatchRedirectCenter.getRedirector(24627, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(
                (3.toShort()),
                (this)
            ) as ShareDialog
        } else {
            dialog
        }
    }
}
